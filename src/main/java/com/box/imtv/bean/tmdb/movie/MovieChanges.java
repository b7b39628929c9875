/*
 * Mirrors a nested change-log JSON document. The top level holds a list of Changes, each Changes
 * groups Items under one key string, and each Items records one action with its time, optional
 * country and language codes, and old and new values. Gson builds the whole tree in one pass from
 * the SerializedName keys. The value and original_value classes read only a backdrop object, so
 * Gson skips any other key inside them when parsing.
 */
package com.box.imtv.bean.tmdb.movie;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MovieChanges {

    /**
     * Stays null, not empty, if the JSON has no changes key, so callers should check before
     * iterating.
     */
    @SerializedName("changes")
    private List<Changes> changes;

    public List<Changes> getChanges() {
        return changes;
    }

    public void setChanges(List<Changes> changes) {
        this.changes = changes;
    }

    public static class Changes {
        @SerializedName("items")
        private List<Items> items;
        /**
         * Held as a plain String, so no set of allowed values is checked when parsing.
         */
        @SerializedName("key")
        private String key;

        public List<Items> getItems() {
            return items;
        }

        public String getKey() {
            return key;
        }

        public void setItems(List<Items> items) {
            this.items = items;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public static class Items {
            @SerializedName("action")
            private String action;
            /**
             * Unlike the Integer ids in sibling classes, this id is a String, so a numeric JSON id
             * is read in as text by Gson's string adapter.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("iso_3166_1")
            private String iso31661;
            @SerializedName("iso_639_1")
            private String iso6391;
            /**
             * Holds the previous value and uses BackdropX, whose language code is typed Object,
             * whereas value uses Backdrop with a String code.
             */
            @SerializedName("original_value")
            private OriginalValue originalValue;
            /**
             * Kept as raw text; nothing here parses it into a date type.
             */
            @SerializedName("time")
            private String time;
            @SerializedName("value")
            private Value value;

            public String getAction() {
                return action;
            }

            public String getId() {
                return id;
            }

            public String getIso31661() {
                return iso31661;
            }

            public String getIso6391() {
                return iso6391;
            }

            public OriginalValue getOriginalValue() {
                return originalValue;
            }

            public String getTime() {
                return time;
            }

            public Value getValue() {
                return value;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIso31661(String iso31661) {
                this.iso31661 = iso31661;
            }

            public void setIso6391(String iso6391) {
                this.iso6391 = iso6391;
            }

            public void setOriginalValue(OriginalValue originalValue) {
                this.originalValue = originalValue;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setValue(Value value) {
                this.value = value;
            }

            public static class OriginalValue {
                @SerializedName("backdrop")
                private BackdropX backdrop;

                public BackdropX getBackdrop() {
                    return backdrop;
                }

                public void setBackdrop(BackdropX backdrop) {
                    this.backdrop = backdrop;
                }

                /**
                 * Uses the same file_path and iso_639_1 keys as Value.Backdrop, but the language
                 * code is typed Object. The getter returns it uncast, so callers must check its
                 * type.
                 */
                public static class BackdropX {
                    @SerializedName("file_path")
                    private String filePath;
                    @SerializedName("iso_639_1")
                    private Object iso6391;

                    public String getFilePath() {
                        return filePath;
                    }

                    public Object getIso6391() {
                        return iso6391;
                    }

                    public void setFilePath(String filePath) {
                        this.filePath = filePath;
                    }

                    public void setIso6391(Object iso6391) {
                        this.iso6391 = iso6391;
                    }
                }
            }

            /**
             * Holds the new value and reads only the backdrop object, so Gson skips any other key
             * in the JSON value.
             */
            public static class Value {
                @SerializedName("backdrop")
                private Backdrop backdrop;

                public Backdrop getBackdrop() {
                    return backdrop;
                }

                public void setBackdrop(Backdrop backdrop) {
                    this.backdrop = backdrop;
                }

                public static class Backdrop {
                    @SerializedName("file_path")
                    private String filePath;
                    /**
                     * A String here, so a JSON null leaves it null and other scalar values arrive
                     * as text.
                     */
                    @SerializedName("iso_639_1")
                    private String iso6391;

                    public String getFilePath() {
                        return filePath;
                    }

                    public String getIso6391() {
                        return iso6391;
                    }

                    public void setFilePath(String filePath) {
                        this.filePath = filePath;
                    }

                    public void setIso6391(String iso6391) {
                        this.iso6391 = iso6391;
                    }
                }
            }
        }
    }

}
