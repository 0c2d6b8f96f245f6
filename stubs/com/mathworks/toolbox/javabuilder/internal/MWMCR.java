// Stand-in for the MATLAB Runtime (see README): runs the component's MATLAB code with GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** A MATLAB Runtime instance: runs the MATLAB code of a component's extracted CTF archive with octave-cli. */
public class MWMCR
{
    private final File fDir;
    private boolean fDisposed;

    private MWMCR(File dir)
    {
        fDir = dir;
    }

    /**
     * Extracts the component's CTF archive from the options' source to
     * <code>&lt;extract location&gt;/&lt;componentId&gt;/&lt;name&gt;.m</code>.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass, String name,
        String componentId, int[] version) throws MWException
    {
        File dir = new File(options.getExtractLocation().getPath(), componentId);
        try (InputStream ctf = options.getCtfSource().openCtf(name)) {
            if (ctf == null) {
                throw new MWException("No CTF archive " + name + ".ctf in the component's CTF source");
            }
            dir.mkdirs();
            Files.copy(ctf, new File(dir, name + ".m").toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new MWException("Cannot extract the CTF archive: " + e);
        }
        return new MWMCR(dir);
    }

    /**
     * Gives the inputs as the List that {@link #invoke} takes: a typed array such as a
     * <code>double[][]</code>, which Java hands over as the varargs array itself, is one input.
     */
    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return rhs.getClass() == Object[].class ? Arrays.asList(rhs) : List.of((Object) rhs);
    }

    /** Calls the function with the rhs values as inputs and sets each element of lhs to one of its outputs. */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        File out = null;
        try {
            out = File.createTempFile(signature.fName, ".out");
            run("o = cell(1, " + lhs.size() + "); [o{:}] = " + call(signature, rhs) + "; f = fopen("
                + literal(out.getPath()) + ", 'w'); for i = 1:numel(o) if ischar(o{i}) fprintf(f, '\"%s\\n', o{i}); "
                + "else fprintf(f, '%s\\n', mat2str(o{i}, 17)); end; end; fclose(f);");
            // Outputs come back only as String, Double or double[][] (for example, [1 2] gives a
            // 1-by-2 double[][]), whereas the MATLAB Runtime returns MWArray objects.
            List<String> lines = Files.readAllLines(out.toPath());
            for (int i = 0; i < lhs.size(); i++) {
                lhs.set(i, value(lines.get(i)));
            }
        } catch (IOException e) {
            throw new MWException(e.toString());
        } finally {
            if (out != null) {
                out.delete();
            }
        }
    }

    /** Calls the function with the command-line arguments as char arrays and shows its answer as Octave does. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        run(call(signature, Arrays.asList(args)));
    }

    public void dispose()
    {
        fDisposed = true;
    }

    private void run(String code) throws MWException
    {
        if (fDisposed) {
            throw new MWException("This MATLAB Runtime instance has been disposed");
        }
        try {
            // Each call starts a new octave-cli process, so persistent and global variables are
            // lost between calls, whereas a MATLAB Runtime instance keeps them while it lives.
            Process octave = new ProcessBuilder("octave-cli", "--no-init-file", "--quiet", "--eval",
                "addpath(" + literal(fDir.getPath()) + "); " + code).redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
            String errors = new String(octave.getErrorStream().readAllBytes());
            if (octave.waitFor() != 0) {
                throw new MWException(errors.lines().filter(l -> l.startsWith("error: ")).findFirst().orElse(errors));
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
    }

    private static String call(MWFunctionSignature signature, List<?> rhs)
    {
        return rhs.stream().map(MWMCR::literal).collect(Collectors.joining(", ", signature.fName + "(", ")"));
    }

    /** Writes a Java value as a MATLAB literal. */
    private static String literal(Object value)
    {
        if (value instanceof String s) {
            return "'" + s.replace("'", "''") + "'";
        }
        if (value instanceof double[][] rows) {
            return Arrays.stream(rows).map(Arrays::toString).collect(Collectors.joining("; ", "[", "]"));
        }
        return value instanceof double[] row ? Arrays.toString(row) : String.valueOf(value);
    }

    /** Reads an output: a char array as String, a scalar as Double, else a double[][] matrix. */
    private static Object value(String line)
    {
        if (line.startsWith("\"")) {
            return line.substring(1);
        }
        if (!line.startsWith("[")) {
            return Double.valueOf(line);
        }
        return Arrays.stream(line.substring(1, line.length() - 1).split(";"))
            .map(row -> Arrays.stream(row.trim().split(" +")).mapToDouble(Double::parseDouble).toArray())
            .toArray(double[][]::new);
    }
}
