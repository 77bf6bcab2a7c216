/*
 * Holds one quiz question as plain mutable fields that question generators fill through the
 * setters and that tests and screens read back; nothing here checks that the index and the list
 * agree.
 */
package com.solvoria.mathsquiz.game.model;

import java.util.List;

/**
 * A quiz question: its statement, its options and the index of the correct option.
 */
public class BodmasQuestion {
    private String questionStatement;
    private List<Option> optionList;
    /**
     * An index into optionList, not a value; the tests treat it as 0 to 3 over four options.
     */
    private int correctOptionIndex;

    public String getQuestionStatement() {
        return questionStatement;
    }

    public void setQuestionStatement(String questionStatement) {
        this.questionStatement = questionStatement;
    }

    public List<Option> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<Option> optionList) {
        this.optionList = optionList;
    }

    public int getCorrectOptionIndex() {
        return correctOptionIndex;
    }

    public void setCorrectOptionIndex(int correctOptionIndex) {
        this.correctOptionIndex = correctOptionIndex;
    }
}
