package com.solvoria.mathsquiz.game.model;

/**
 * One answer option of a quiz question.
 */
public class Option {
    /**
     * Holds a number as text; tests read it with Integer.parseInt.
     */
    private String text;

    public Option(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
