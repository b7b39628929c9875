/*
 * Describes one player menu: a prompt, a type string, a default option number and a list of Option
 * items. Each Option has its own type, name, index, value and selected flag. The fields are public
 * and are also reachable through getters and setters, so either route changes the same state.
 */
package com.tv.playback.bean;

import java.io.Serializable;
import java.util.List;

public class PlayerOption {
    /**
     * These constants are the intended values for type, but nothing in this class checks that type
     * is one of them.
     */
    public static final String DECODE = "decode";
    public static final String RESOLUTION = "resolution";
    public static final String SPEED = "speed";
    public static final String TRACK = "track";
    public static final String FEEDBACK = "feedback";
    public static final String OTHER = "other";
    public String prompt;
    /**
     * type belongs to each PlayerOption; it names the kind of this menu.
     */
    public String type;
    /**
     * Nothing here checks this number against the size of options or against the selected flags of
     * the individual options.
     */
    public int defaultOption;
    /**
     * Stored and returned by reference through the constructor, getOptionList and setOptionList.
     */
    public List<Option> options;
    public PlayerOption(String prompt, String type, int defaultOption, List<Option> options) {
        // Stores the menu kind for this PlayerOption only.
        this.type = type;
        this.prompt = prompt;
        this.defaultOption = defaultOption;
        this.options = options;
    }

    public int getDefaultOption() {
        return defaultOption;
    }

    public List<Option> getOptionList() {
        return options;
    }

    public String getPrompt() {
        return prompt;
    }

    /**
     * Returns the type of this menu.
     */
    public String getType() {
        return type;
    }

    public void setDefaultOption(int defaultOption) {
        this.defaultOption = defaultOption;
    }

    public void setOptionList(List<Option> options) {
        this.options = options;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setType(String type) {
        this.type = type;
    }






    /**
     * Option is Serializable but PlayerOption is not; serializing an Option also requires its
     * value object to be serializable at runtime.
     */
    public static class Option implements Serializable {
        private String name;
        /**
         * This is the option's own type, separate from the enclosing menu's type.
         */
        private String type;
        private int index;
        /**
         * Held as Object, so callers must cast it to the type they put in.
         */
        private Object value;
        private boolean selected;

        /**
         * type comes before name here, and both are strings, so swapping the two arguments
         * compiles without error.
         */
        public Option(String type, String name, int index, Object value, boolean selected) {
            this.type = type;
            this.name = name;
            this.index = index;
            this.value = value;
            this.selected = selected;
        }

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public Object getValue() {
            return value;
        }


        public boolean isSelected() {
            return selected;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
