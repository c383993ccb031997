package com.daltatec.muochi.event;

/**
 * A command for the dictionary's web page: 0 loads argument as a URL, others as the page defines.
 */
public class WebCommandEvent extends BaseEvent {
    private int command;
    private String argument;

    public WebCommandEvent(int command, String argument) {
        this.command = command;
        this.argument = argument;
    }

    public int getCommand() {
        return command;
    }

    public String getArgument() {
        return argument;
    }
}
