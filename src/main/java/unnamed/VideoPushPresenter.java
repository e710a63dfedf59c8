/*
 * Loads one push card for the inner-push widget. load asks FeedApi for content, keeps only items
 * whose isStatusPaused is true, and hands the first of them to the factory callback as an
 * InnerPushWidget. The listener held in the widget params is also told when the request starts and
 * whether it succeeds, with one map per returned item, or fails. setParams must come before load,
 * because the request reads the scene and article level from params.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class VideoPushPresenter {

   private String category;
   private DPWidgetInnerPushParams params;
   /**
    * Set when a request starts and cleared in every success and error branch; while it is set,
    * further load calls return at once with no callback.
    */
   private boolean requesting = false;

   /**
    * When a response is available, its request id goes to the listener as "req_id"; otherwise the
    * extra map is null.
    */
   private void notifyRequestFail(int code, String message, FeedResponse response) {
      if (params == null || params.mListener == null) {
         return;
      }
      if (response == null) {
         params.mListener.onDPRequestFail(code, message, null);
         LG.d("PushPresenter", "onDPRequestFail: code = " + code + ", msg = " + message);
         return;
      }

      Map<String, Object> extra = new HashMap<>();
      extra.put("req_id", response.getRequestId());
      params.mListener.onDPRequestFail(code, message, extra);
      LG.d("PushPresenter", "onDPRequestFail: code = " +
              code +
              ", msg = " +
              message +
              ", map = " +
              extra.toString());
   }

   private void requestCards(boolean refresh, IDPWidgetFactory.Callback callback) {
      if (callback == null) {
         LG.d("PushPresenter", "InnerPushPresenter IDPWidgetFactory.Callback is null");
         return;
      }

      // Ignores overlapping calls, so each presenter has at most one feed request in flight.
      if (requesting) {
         return;
      }
      requesting = true;

      if (params != null && params.mListener != null) {
         params.mListener.onDPRequestStart(null);
         LG.d("PushPresenter", "onDPRequestStart");
      }


      FeedApi feed = FeedApi.getInstance();
      ResultCallback5<FeedResponse> listener = new ResultCallback5<FeedResponse>() {

         @Override
         public void onSuccess(FeedResponse data) {
            // An empty filtered list is reported to the callback as error -3 even though the
            // request succeeded, and the listener gets no notification at all in that case.
            List<ContentItem> dramaList = filterVideoItems(data.getItems());
            LG.d("PushPresenter", "banner response: " + dramaList.size());
            if (dramaList.size() == 0) {
               requesting = false;
               callback.onError(-3, ErrorMessages.getMessage(-3));
            } else {
               requesting = false;
               // Only the first matching item becomes the widget, yet the listener receives every
               // item of the response, whether it passed the filter or not.
               callback.onSuccess(new InnerPushWidget(dramaList.get(0), params, category));
               notifySuccess(data);

            }
         }

         @Override
         public void onError(int code, String message, @Nullable FeedResponse data) {
            LG.d("PushPresenter", "video single card error: " + code + ", " + message);
            requesting = false;
            callback.onError(code, message);
            notifyRequestFail(code, message, data);
         }

      };
      AppInfo param = AppInfo.create();
      param.setCategory(category);
      param.setSource("video_inner_push");
      param.setScene(params.mScene);
      param.setLevel(params.mArticleLevel.getLevel());
      feed.request(listener, param, null);
   }

   /**
    * Builds one map per returned item and creates a fresh map after each add, so entries never
    * share a map; a null response or empty item list is reported to the listener as failure -3
    * instead.
    */
   private void notifySuccess(FeedResponse response) {
      if (params == null || params.mListener == null) {
         return;
      }
      if (response == null) {
         params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
         LG.d("PushPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
         return;
      }
      List<ContentItem> dramaEntities = response.getItems();
      if (dramaEntities == null || dramaEntities.isEmpty()) {
         params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
         LG.d("PushPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getMessage(-3));
         return;
      }
      List<Map<String, Object>> list = new ArrayList<>();
      Map<String, Object> map = new HashMap<>();
      for (ContentItem drama : dramaEntities) {
         map.put("req_id", response.getRequestId());
         map.put("group_id", drama.getTimestamp());
         map.put("title", drama.getTitle());
         map.put("video_duration", drama.getProgress());
         map.put("video_size", drama.getDuration());
         map.put("category", drama.getIndex());
         if (drama.getMeta() != null) {
            map.put("author_name", drama.getMeta().getTitle());
         }
         map.put("content_type", drama.getMediaKind());
         map.put("is_stick", drama.isHidden());
         map.put("cover_list", drama.getEpisodes());
         list.add(map);
         map = new HashMap<>();
      }
      params.mListener.onDPRequestSuccess(list);
      for (int i = 0; i < list.size(); i++) {
         LG.d("PushPresenter", "onDPRequestSuccess" + " i = " + i + ", map = " + list.get(i).toString());
      }
   }

   /**
    * Returns a new list in feed order and leaves the input unchanged.
    */
   private List<ContentItem> filterVideoItems(List<ContentItem> feedList) {
      List<ContentItem> videoItems = new ArrayList<>();
      for (ContentItem item : feedList) {
         if (item.isStatusPaused()) {
            videoItems.add(item);
         }
      }
      return videoItems;
   }

   public void setParams(DPWidgetInnerPushParams params, String category) {
      this.params = params;
      this.category = category;
   }

   public void load(IDPWidgetFactory.Callback callback) {
      requestCards(true, callback);
   }

}
