/*
 * Holder of the charging tool's user settings. ApiClient.getToolSetting reads the envelope's data
 * straight into the nested Result, whose fields have getters only and are filled by the
 * deserializer. The outer class holds nothing itself, and the lists stay null when the reply lacks
 * them.
 */
package com.garrilix.common.model.walk;

import java.util.List;

public class ToolWalkUserModel {
    public static class Result {
        private String userImg;
        private boolean vivo;
        private List<About> aboutList;
        private List<Tap> tapList;

        public String getUserImg() {
            return userImg;
        }

        public boolean isVivo() {
            return vivo;
        }

        public List<About> getAboutList() {
            return aboutList;
        }

        public List<Tap> getTapList() {
            return tapList;
        }

        /**
         * One about entry with an id, text, image and link, each read as given.
         */
        public static class About {
            private int id;
            private String text;
            private String img;
            private String url;

            public int getId() {
                return id;
            }

            public String getText() {
                return text;
            }

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class Tap {
        }
    }
}
