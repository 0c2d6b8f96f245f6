// Stand-in for the MATLAB Runtime (see README): runs the component's MATLAB code with GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

/** The MATLAB function that a component method calls. */
public class MWFunctionSignature
{
    final String fName;

    public MWFunctionSignature(int nargout, boolean varargout, String name, int nargin, boolean varargin)
    {
        fName = name;
    }
}
