/*
 * Runs the TEST component from the command line, through each of its three testc call forms, from
 * a chosen CTF folder or its embedded archive, after disposal, and through RMI. Each test builds
 * its own instances. Folders come from the TemporaryFolder rule, so extracted archives are removed
 * after each test.
 */
package testc;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TESTTest
{
    /**
     * Entries with a fraction, a negative sign and an exponent must all survive the trip to text
     * and back.
     */
    private static final double[][] sMatrix = {{1, 2.5}, {-3, 4e-7}};

    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    @Test
    public void commandLineShowsTheAnswer() throws Exception
    {
        Process java = new ProcessBuilder("java", "-cp", "target/classes", "testc.TEST", "hello").start();
        // The whole output is compared exactly, including the trailing newline.
        assertEquals("ans = hello\n", new String(java.getInputStream().readAllBytes()));
    }

    @Test
    public void testcReturnsItsInputInEachForm() throws Exception
    {
        TEST test = new TEST();
        assertArrayEquals(sMatrix, (double[][]) test.testc(1, sMatrix)[0]);
        Object[] lhs = new Object[1];
        // The apostrophe checks that quotes in char arguments are doubled rather than ending the
        // literal.
        test.testc(lhs, new Object[] {"it's"});
        assertEquals("it's", lhs[0]);
        // The list needs one slot in advance: its size sets how many outputs are asked for, and
        // each is set by index.
        List<Object> outputs = new ArrayList<>(Arrays.asList((Object) null));
        test.testc(outputs, List.of(2.5));
        assertEquals(List.of(2.5), outputs);
        // Asking for two outputs from a one-output function must fail.
        assertThrows(MWException.class, () -> test.testc(2, 1.0));
    }

    @Test
    public void ctfArchiveIsReadFromTheGivenFolder() throws Exception
    {
        File folder = fFolder.newFolder();
        // The doubling function differs from the embedded archive, so a result of 6 shows that
        // this folder's archive ran.
        Files.writeString(new File(folder, "testc.ctf").toPath(), "function y = testc(x)\n    y = 2 * x;\nend\n");
        assertEquals(6.0, new TEST(folder.getPath()).testc(1, 3)[0]);
        // An empty folder has no archive, so construction fails.
        assertThrows(MWException.class, () -> new TEST(fFolder.newFolder().getPath()));
    }

    @Test
    public void optionsWithoutCtfSourceUseTheEmbeddedArchive() throws Exception
    {
        File folder = fFolder.newFolder();
        TEST test = new TEST(new MWComponentOptions(new MWCtfExtractLocation(folder.getPath()), null));
        assertEquals(5.0, test.testc(1, 5)[0]);
        // Extraction goes into a subfolder under the given location.
        assertTrue(new File(folder, "testc_3C866C150AFA1AE3E515588EE1DD7CC1/testc.m").isFile());
    }

    @Test
    public void disposedInstancesRefuseCalls() throws Exception
    {
        TEST first = new TEST();
        TEST second = new TEST();
        TEST.disposeAllInstances();
        assertThrows(MWException.class, () -> first.testc(1, 1));
        assertThrows(MWException.class, () -> second.testc(1, 1));
        TEST own = new TEST();
        own.dispose();
        assertThrows(MWException.class, () -> own.testc(1, 1));
    }

    @Test
    public void remoteCallerGetsTheComponentsAnswer() throws Exception
    {
        TEST test = new TEST();
        // Each interface call is forwarded to TEST's method with the same name and parameter
        // types.
        TESTRemote proxy = (TESTRemote) Proxy.newProxyInstance(TESTRemote.class.getClassLoader(),
            new Class<?>[] {TESTRemote.class},
            (p, method, args) -> TEST.class.getMethod(method.getName(), method.getParameterTypes()).invoke(test, args));
        Registry registry = LocateRegistry.createRegistry(0);
        registry.bind("TEST", UnicastRemoteObject.exportObject(proxy, 0));
        TESTRemote remote = (TESTRemote) registry.lookup("TEST");
        // The cast keeps the matrix as one input; a bare double[][] would be taken as the varargs
        // array itself.
        assertArrayEquals(sMatrix, (double[][]) remote.testc(1, (Object) sMatrix)[0]);
        UnicastRemoteObject.unexportObject(proxy, true);
        UnicastRemoteObject.unexportObject(registry, true);
    }
}
