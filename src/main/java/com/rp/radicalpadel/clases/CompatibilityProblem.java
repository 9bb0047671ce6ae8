/*
 * Read-only value holding one compatibility problem: its code plus the name, description and
 * solution texts that CompatibilityProblems resolves from string resources for that code.
 */
package com.rp.radicalpadel.clases;

public class CompatibilityProblem {

    private final String LOGTAG = "CompatibilityProblem";


    private String codeError;
    private String name;
    private String description;
    private String solution;


    /**
     * Any of the three texts is empty when the code has no matching resource case.
     */
    public CompatibilityProblem(String codeError, String name, String description, String solution){
        this.codeError = codeError;
        this.name = name;
        this.description = description;
        this.solution = solution;
    }

    public String getCodeError(){
        return this.codeError;
    }

    public String getNameError(){
        return this.name;
    }

    public String getDescriptionError(){
        return this.description;
    }

    public String getSolutionError(){
        return this.solution;
    }
}
