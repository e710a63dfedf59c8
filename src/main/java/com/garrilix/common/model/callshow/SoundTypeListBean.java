/*
 * Holder of a sound list reply nested as result, data, data. The outer levels expose getters only
 * and are filled by a deserializer, while each Data_2 entry also has setters.
 * ApiClient.getSoundTypeList reads the envelope's data straight into Result, so for that call the
 * tree starts at Result.
 */
package com.garrilix.common.model.callshow;

import java.util.List;

public class SoundTypeListBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private Data data;

        public Data getData() {
            return data;
        }

        /**
         * retcode is kept as text; data stays null when the reply has no list.
         */
        public static class Data {
            private String retcode;
            private List<Data_2> data;

            public String getRetcode() {
                return retcode;
            }

            public List<Data_2> getData() {
                return data;
            }

            public static class Data_2 {
                private String title;
                private String audiourl;
                private String imgurl;
                /**
                 * Both flags start false and are never set by the constructors, only by the
                 * setters or by the reply.
                 */
                private boolean play;
                private boolean select;

                public Data_2() {
                }

                /**
                 * Takes the audio URL first and the title second, the reverse of the field order;
                 * the image URL stays null.
                 */
                public Data_2(String audiourl, String title) {
                    this.audiourl = audiourl;
                    this.title = title;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getAudiourl() {
                    return audiourl;
                }

                public void setAudiourl(String audiourl) {
                    this.audiourl = audiourl;
                }

                public String getImgurl() {
                    return imgurl;
                }

                public void setImgurl(String imgurl) {
                    this.imgurl = imgurl;
                }

                public boolean isPlay() {
                    return play;
                }

                public void setPlay(boolean play) {
                    this.play = play;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
