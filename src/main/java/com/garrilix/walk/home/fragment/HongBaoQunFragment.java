/*
 * Builds a RecyclerView in code and shows packets and messages in one MultiTypeAdapter, with each
 * bean class drawn by its registered binder. HongBaoPresenter answers through onSuccess, which
 * replaces all items with packets first and messages after. HongBaoViewBinder calls
 * onRedPacketClick. The fragment's own client then claims the packet, shows the amount, and asks
 * the presenter for page 1 again so the list redraws.
 */
package com.garrilix.walk.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.bean.walk.HongBaoBean;
import com.garrilix.common.bean.walk.HongBaoBeanList;
import com.garrilix.common.bean.walk.HongBaoMessage1Bean;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.common.utils.MoneyFormatUtils;
import com.garrilix.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.HongBaoMessageLeftBinder;
import unnamed.HongBaoPresenter;
import unnamed.HongBaoViewBinder;
import unnamed.OnRedPacketClickListener;
import unnamed.ResultCallback3;

/**
 * The red-packet group (红包群, the home screen's HOME_HBQ_PAGE): the group's red packets and the
 * members' messages, loaded by HongBaoPresenter. A packet not yet taken opens on a tap, and the
 * list loads again with it taken.
 */
public class HongBaoQunFragment extends Fragment implements ResultCallback3<HongBaoBeanList>, OnRedPacketClickListener {

    /**
     * Outlives the view, and every onSuccess replaces all of its items.
     */
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Used only for claiming packets; cancelled in onDestroyView.
     */
    private final NetworkClient client = new NetworkClient();
    private HongBaoPresenter presenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter.register(HongBaoMessage1Bean.class, new HongBaoMessageLeftBinder());
        adapter.register(HongBaoBean.class, new HongBaoViewBinder(this));
        list.setAdapter(adapter);
        presenter = new HongBaoPresenter(this);
        // Always asks for page 1. onSuccess ignores its page argument, so each answer replaces the
        // whole list.
        presenter.requestList(1);
        return list;
    }

    @Override
    public void onDestroyView() {
        client.cancelAll();
        super.onDestroyView();
    }

    @Override
    public void onSuccess(HongBaoBeanList data, int page) {
        // An answer that arrives after onDestroyView is dropped instead of filling a detached
        // list.
        if (getView() == null) {
            return;
        }
        // Packets go before messages. A null part adds nothing, and if both are null the list is
        // cleared.
        List<Object> items = new ArrayList<>();
        if (data.getList() != null) {
            items.addAll(data.getList());
        }
        if (data.getMsg_list() != null) {
            items.addAll(data.getMsg_list());
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message, int code) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onRedPacketClick(HongBaoBean item) {
        client.requestData(item.getId(), new NetworkClient.ResponseCallback<RedPackageBean>() {
            @Override
            public void onSuccess(RedPackageBean red, int code, String msg) {
                // The toast reads red_msg, a full-width colon, then the formatted amount and 元.
                // Page 1 is then loaded again so the claimed packet shows the server's new state.
                ToastUtils.showToast(red.getRed_msg() + "：" + MoneyFormatUtils.format(red.getRed()) + "元");
                presenter.requestList(1);
            }

            @Override
            public void onFailed(boolean serverError, int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
