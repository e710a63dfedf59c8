/*
 * Binds a category heading row whose visibility also follows HomeShowListTitleEvent broadcasts.
 * Bind sets the title text. Separately, each holder registers with the default EventBus while its
 * category layout is attached to a window and unregisters when the layout detaches, so only
 * attached rows react. The subscriber runs on the main thread and shows or hides the category
 * layout from the event's flag.
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeShowListTitleEvent;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHomeTaskCategoryTitleBinder extends ItemViewBinder<HomeTaskCategoryTitle, NewHomeTaskCategoryTitleBinder.NewHomeTaskCategoryTitleViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull NewHomeTaskCategoryTitleViewHolder holder, @NonNull HomeTaskCategoryTitle me) {
        if (me != null && me.getData() != null) {
            holder.titleView.setText(me.getData().getText());
        }
    }

    @Override
    @NonNull
    protected NewHomeTaskCategoryTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new NewHomeTaskCategoryTitleViewHolder(inflater.inflate(R.layout.new_home_main_flow_task_category_layout, parent, false));
    }

    public static class NewHomeTaskCategoryTitleViewHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {

        private TextView titleView;
        private RelativeLayout categoryLayout;

        NewHomeTaskCategoryTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView iconView = itemView.findViewById(R.id.category_icon);
            categoryLayout = itemView.findViewById(R.id.category_lay);
            titleView = itemView.findViewById(R.id.category_title);
            // Registration is driven by the layout's attach state, so a holder that is created but
            // never shown never subscribes.
            categoryLayout.addOnAttachStateChangeListener(this);
        }

        /**
         * ThreadMode.MAIN delivers on the UI thread, so setVisibility runs there whatever thread
         * posted the event.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void HomeShowListTitleEvent(HomeShowListTitleEvent listTitleEvent) {
            if (listTitleEvent == null) {
                return;
            }
            // isShow true gives VISIBLE; false gives GONE, which also removes the layout's space.
            categoryLayout.setVisibility(listTitleEvent.isShow() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // The isRegistered check prevents a second register call if attach fires again while
            // the holder is still subscribed.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Unregistering on detach stops off-screen holders from receiving events and drops the
            // bus's reference to them.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

}
