package com.daltatec.muochi.ui.faces;

/**
 * One face of the emoji panel: id is its drawable, character the "[name]" token that stands for it
 * in text.
 */
public class ChatFace {
    private int id;
    private String character;

    public ChatFace(int id, String character) {
        this.id = id;
        this.character = character;
    }

    public int getId() {
        return id;
    }

    public String getCharacter() {
        return character;
    }
}
