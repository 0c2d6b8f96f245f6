// Stand-in for the MATLAB Runtime (see README): runs the component's MATLAB code with GNU Octave.
package com.mathworks.toolbox.javabuilder;

/** An error of the MATLAB Runtime or of the MATLAB code it runs. */
public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
