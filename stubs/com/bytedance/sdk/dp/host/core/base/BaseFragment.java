// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Fragment base of the SDK pages. The layout comes from getLayoutId() (a layout id or a ready
 * view). A presenter page supplies providePresenter(); a view-model page names its view-model
 * class as the first type argument, and the model is built when the fragment is created.
 */
public abstract class BaseFragment<VM extends BaseViewModel, P> extends AbsFragment {

    protected Activity activity;
    protected VM viewModel;
    protected P widgetParam;
    protected Map<String, Object> pageParams;
    protected BasePresenter presenter;

    private boolean firstVisible = true;

    protected abstract Object getLayoutId();

    /** What the host hands the page: its widget params and the extra params it reports with. */
    public void setWidgetParams(P widgetParam, Map<String, Object> pageParams) {
        this.widgetParam = widgetParam;
        this.pageParams = pageParams;
    }

    protected BasePresenter providePresenter() {
        return null;
    }

    protected void onInit(@Nullable Bundle savedInstanceState) {
    }

    protected void initViews(View rootView) {
    }

    protected void initData() {
    }

    protected void onVisible() {
    }

    protected void onFragmentResume() {
    }

    protected void onFragmentPause() {
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    /** Leaves this page for the draw page it was opened from. */
    protected void returnToDrawPage() {
        if (activity != null) {
            activity.finish();
        }
    }

    public Activity getHostActivity() {
        return activity != null ? activity : getActivity();
    }

    public LifecycleOwner getLifecycleOwner() {
        return getView() != null ? getViewLifecycleOwner() : this;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
        presenter = providePresenter();
        if (presenter != null && this instanceof IView) {
            presenter.attachView((IView) this);
        }
        onInit(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Type type = getClass().getGenericSuperclass();
        while (type != null) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseFragment.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        return (VM) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                    } catch (Exception e) {
                        return null;
                    }
                }
                return null;
            }
            if (type instanceof Class) {
                type = ((Class<?>) type).getGenericSuperclass();
            } else if (type instanceof ParameterizedType) {
                type = ((Class<?>) ((ParameterizedType) type).getRawType()).getGenericSuperclass();
            } else {
                return null;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Object layout = getLayoutId();
        if (layout instanceof View) {
            rootView = (View) layout;
        } else if (layout instanceof Integer) {
            rootView = inflater.inflate((Integer) layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        initViews(view);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
        if (firstVisible && getUserVisibleHint()) {
            firstVisible = false;
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
