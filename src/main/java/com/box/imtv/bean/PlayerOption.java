package com.box.imtv.bean;

import app.ui.helper.StringBuilders;

import java.io.Serializable;
import java.util.List;

/**
 * 播放器控制选项
 */
public class PlayerOption {
    /**
     * type belongs to each instance. The constructor and setType set it for that instance only,
     * and getType returns the value held by that instance.
     */
    public String type;
    /**
     * Type keys as plain strings. Renaming a constant keeps its value, but changing a value breaks
     * equality with strings built from the old one.
     */
    public static final String DECODE = "decode";
    public static final String RESOLUTION = "resolution";
    public static final String SPEED = "speed";
    public static final String AUDIO_TRACK = "audio_track";
    public static final String VIDEO_TRACK = "video_track";
    public static final String SUBTITLE_TRACK = "subtitle_track";
    public static final String SUBTITLE_SRT = "subtitle_srt";
    public static final String SUBTITLE_SETTINGS = "subtitle_setting";//字幕设置
    public static final String SUBTITLE_SIZE = "subtitle_textsize";//字幕大小
    public static final String SUBTITLE_COLOR = "subtitle_color";//字幕颜色
    public static final String SUBTITLE_TYPEFACE = "subtitle_typeface";//字幕字体

    public static final String FEEDBACK = "feedback";

    public String prompt;
    public int defaultOption;

    public List<Option> options;

    /**
     * options is kept as the given list, not a copy. defaultOption is not checked against its
     * size.
     */
    public PlayerOption(String prompt, String type, int defaultOption, List<Option> option) {
        this.type = type;
        this.prompt = prompt;
        this.defaultOption = defaultOption;
        this.options = option;
    }

    /**
     * Gets default option.
     *
     * @return the default option
     */
    public int getDefaultOption() {
        return defaultOption;
    }

    /**
     * Gets option list.
     *
     * @return the option list
     */
    public List<Option> getOptionList() {
        return options;
    }

    /**
     * Gets prompt.
     *
     * @return the prompt
     */
    public String getPrompt() {
        return prompt;
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Sets default option.
     *
     * @param defaultOption the default option
     */
    public void setDefaultOption(int defaultOption) {
        this.defaultOption = defaultOption;
    }

    /**
     * Sets option list.
     *
     * @param optionList the option list
     */
    public void setOptionList(List<Option> optionList) {
        this.options = optionList;
    }

    /**
     * Sets prompt.
     *
     * @param prompt the prompt
     */
    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 单个选项
     */
    public static class Option implements Serializable {
        /**
         * Like PlayerOption.type, this type belongs to each Option. Serializing an Option needs
         * value to be Serializable at runtime; the outer class is not Serializable itself.
         */
        private String type;
        private String name;
        private int index;
        private Object value;
        private boolean selected;

        /**
         * selected is stored as given. Nothing keeps it consistent with the parent's defaultOption
         * or with other options.
         */
        public Option(String type, String name, int index, Object value, boolean selected) {
            this.type = type;
            this.name = name;
            this.index = index;
            this.value = value;
            this.selected = selected;
        }

        /**
         * Gets index.
         *
         * @return the index
         */
        public int getIndex() {
            return index;
        }

        /**
         * Gets name.
         *
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * Gets type.
         *
         * @return the type
         */
        public String getType() {
            return type;
        }

        /**
         * Gets value.
         *
         * @return the value
         */
        public Object getValue() {
            return value;
        }

        /**
         * Is selected boolean.
         *
         * @return the boolean
         */
        public boolean isSelected() {
            return selected;
        }

        /**
         * Sets index.
         *
         * @param index the index
         */
        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Sets name.
         *
         * @param name the name
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * Sets selected.
         *
         * @param selected the selected
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Sets type.
         *
         * @param type the type
         */
        public void setType(String type) {
            this.type = type;
        }

        /**
         * Sets value.
         *
         * @param value the value
         */
        public void setValue(Object value) {
            this.value = value;
        }

        @Override
        public String toString() {
            StringBuilder sb = StringBuilders.newBuilderWith("Option{type='");
            StringBuilders.appendThree(sb, type, '\'', ", name='");
            StringBuilders.appendThree(sb, name, '\'', ", index=");
            // value prints through its own toString, or as "null" when unset.
            return sb.append(index).append(", value=").append(value).append(", selected=").append(selected)
                    .append('}').toString();
        }
    }
}
