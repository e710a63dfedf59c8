/*
 * Mutable holder whose properties are all nullable except the inner data;
 * ApiClient.getVideoTypeList reads the envelope's data straight into Result.
 */
package com.garrilix.common.model.callshow

/**
 * Video list reply of the call-show video library: result.data.data holds the videos.
 */
class VideoTypeListBean {
    var result: Result? = null

    class Result {
        /**
         * Starts as an empty Data rather than null, so on a fresh object its list can be read
         * without an extra check.
         */
        var data: Data = Data()

        class Data {
            var retcode: String? = null
            var data: List<Data_2>? = null
            /** Size of the whole category. */
            var total: Int = 0

            /**
             * One video. A DIY video made on the phone has no server entry, so it is built from
             * its cover picture and file path, which fill pvurl and url.
             */
            class Data_2(pic: String? = null, path: String? = null) {
                var pvurl: String? = pic
                var url: String? = path
                var nm: String? = null
                var store_num: String? = null
            }
        }
    }
}
