/*
 * FrameLayout that shows one of five views: the content, or a loading, error, empty or no-network
 * view. The content view is taken from the first ordinary child added, by whichever addView or
 * addViewInLayout variant is used. State views are either supplied through
 * setStateView/setStateLayout or inflated on first use from layout ids read from XML attributes.
 * setViewState records the state and updateView applies the visibilities; onAttachedToWindow
 * applies the current state and requires a content view. With loadingOverlay set, the loading view
 * appears over the content instead of replacing it.
 */
package com.selvatix.video.minecraft.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

public class MultiStateView extends FrameLayout {
    /**
     * The content view
     */
    private View contentView;
    /**
     * The state views
     */
    private View errorView, emptyView, loadingView, noNetworkView;

    /**
     * The default empty/error/loading layout ids
     */
    private int emptyLayoutId = -1, errorLayoutId = -1, noNetworkLayoutId = -1, loadingLayoutId = -1;

    /**
     * Created in readAttributes and reused for every lazy state-view inflation.
     */
    private LayoutInflater inflater;

    /**
     * The constant values match the integers read from the msv_viewState attribute, so 2 is
     * no-network and 3 is empty.
     */
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 3;
    public static final int VIEW_STATE_LOADING = 4;
    public static final int VIEW_STATE_NO_NETWORK = 2;

    /**
     * Starts as CONTENT and may be overridden by the msv_viewState attribute.
     */
    private int viewState = VIEW_STATE_CONTENT;
    /**
     * When true, switching to loading leaves the content view's visibility untouched, so the
     * loading view draws on top of it.
     */
    private boolean loadingOverlay;

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public MultiStateView(Context context) {
        this(context, null);
    }

    /**
     * Runs from both XML constructors; the one-argument constructor reaches it with null attrs, so
     * every id stays -1 and the state stays CONTENT.
     */
    private void readAttributes(AttributeSet attrs) {
        inflater = LayoutInflater.from(getContext());
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        // A layout id of -1 means none was given, and showing that state then throws.
        loadingLayoutId = a.getResourceId(R.styleable.MultiStateView_msv_loadingView, -1);
        emptyLayoutId = a.getResourceId(R.styleable.MultiStateView_msv_emptyView, -1);
        errorLayoutId = a.getResourceId(R.styleable.MultiStateView_msv_errorView, -1);
        noNetworkLayoutId = a.getResourceId(R.styleable.MultiStateView_msv_noNetworkView, -1);

        // Get the current viewState state, default to CONTENT
        final int state = a.getInt(R.styleable.MultiStateView_msv_viewState, 0);
        // Any value outside 0 to 4 leaves the default CONTENT state in place.
        switch (state) {
            case 0:
                this.viewState = VIEW_STATE_CONTENT;
                break;
            case 1:
                this.viewState = VIEW_STATE_ERROR;
                break;
            case 2:
                this.viewState = VIEW_STATE_NO_NETWORK;
                break;
            case 3:
                this.viewState = VIEW_STATE_EMPTY;
                break;
            case 4:
                this.viewState = VIEW_STATE_LOADING;
                break;

        }
        a.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // At least one ordinary child must have been added by the time the view is attached, or
        // attaching throws.
        if (contentView == null) {
            throw new IllegalArgumentException("Content view is not defined");
        }
        // Show / hide the views depending on viewState
        this.updateView();
    }

    /**
     * A child becomes the content view only while none is set (or it already is the content), and
     * only if it is none of the four state views. With two plain children in XML, the first
     * becomes content and the second is added without changing it.
     */
    private boolean isContentCandidate(View view) {
        boolean result = (contentView == null || contentView == view);
        result = result && view != loadingView && view != errorView && view != emptyView && view != noNetworkView;
        return result;
    }

    /**
     * Every addView and addViewInLayout override runs the same check, so the content view is
     * captured whichever path adds it.
     */
    @Override
    public void addView(View child) {
        if (isContentCandidate(child)) {
            this.contentView = child;
        }
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (isContentCandidate(child)) {
            this.contentView = child;
        }
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (isContentCandidate(child)) {
            this.contentView = child;
        }
        super.addView(child, index, params);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (isContentCandidate(child)) {
            this.contentView = child;
        }
        super.addView(child, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        if (isContentCandidate(child)) {
            this.contentView = child;
        }
        super.addView(child, width, height);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        if (isContentCandidate(child)) {
            this.contentView = child;
        }
        return super.addViewInLayout(child, index, params);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        if (isContentCandidate(child)) {
            this.contentView = child;
        }
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    public int getViewState() {
        return viewState;
    }

    /**
     * Setting the current state again does nothing, so visibility is not re-applied. A value
     * outside the constants falls into updateView's default branch and shows the content.
     */
    public void setViewState(int state) {
        if (state != viewState) {
            viewState = state;
            updateView();
        }
    }

    /**
     * Each branch makes its own view visible and hides every other view that exists. A state view
     * missing for the requested state is inflated first, or causes a NullPointerException.
     */
    private void updateView() {
        switch (viewState) {
            // Handles VIEW_STATE_CONTENT and any unknown state value.
            default:
                // The content view is required here; unlike the state views, it is never inflated.
                if (contentView == null) {
                    throw new NullPointerException("Content View");
                } else {
                    contentView.setVisibility(VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(GONE);
                }
                if (noNetworkView != null) {
                    noNetworkView.setVisibility(GONE);
                }
                break;

            case VIEW_STATE_LOADING:
                if (loadingView == null) {
                    if (loadingLayoutId > -1) {
                        // Assigning the field before addView matters: isContentCandidate then
                        // rejects this view, so it cannot become the content view even when none
                        // is set yet. It is inflated against this parent without attaching, so it
                        // gets FrameLayout params, which addView then uses.
                        loadingView = inflater.inflate(loadingLayoutId, this, false);
                        ScreenAdapter.scaleViewHierarchy(loadingView);
                        addView(loadingView, loadingView.getLayoutParams());
                    }

                    // If the loadingView is still null , throw an exception
                    if (loadingView == null) {
                        throw new NullPointerException("Loading View");
                    }
                }

                loadingView.setVisibility(VISIBLE);

                if (contentView != null && !loadingOverlay) {
                    contentView.setVisibility(GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(GONE);
                }
                if (noNetworkView != null) {
                    noNetworkView.setVisibility(GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(GONE);
                }
                break;

            case VIEW_STATE_ERROR:
                if (errorView == null) {
                    if (errorLayoutId > -1) {
                        // Same inflate, scale and add sequence as the loading view, and the same
                        // reason for assigning before addView.
                        errorView = inflater.inflate(errorLayoutId, this, false);
                        ScreenAdapter.scaleViewHierarchy(errorView);
                        addView(errorView, errorView.getLayoutParams());
                    }

                    // If the errorView is still null , throw an exception
                    if (errorView == null) {
                        throw new NullPointerException("Error View");
                    }
                }

                errorView.setVisibility(VISIBLE);

                if (loadingView != null) {
                    loadingView.setVisibility(GONE);
                }
                // In the error, no-network and empty states the content is hidden; only loading
                // can overlay it.
                if (contentView != null) {
                    contentView.setVisibility(GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(GONE);
                }
                if (noNetworkView != null) {
                    noNetworkView.setVisibility(GONE);
                }
                break;


            // Inflated lazily like the error view; the same -1 rule applies.
            case VIEW_STATE_NO_NETWORK:
                if (noNetworkView == null) {
                    if (noNetworkLayoutId > -1) {
                        noNetworkView = inflater.inflate(noNetworkLayoutId, this, false);
                        ScreenAdapter.scaleViewHierarchy(noNetworkView);
                        addView(noNetworkView, noNetworkView.getLayoutParams());
                    }

                    // If the noNetworkView is still null , throw an exception
                    if (noNetworkView == null) {
                        throw new NullPointerException("Error View");
                    }
                }

                noNetworkView.setVisibility(VISIBLE);

                if (loadingView != null) {
                    loadingView.setVisibility(GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(GONE);
                }
                break;



            case VIEW_STATE_EMPTY:
                if (emptyView == null) {
                    if (emptyLayoutId > -1) {
                        emptyView = inflater.inflate(emptyLayoutId, this, false);
                        ScreenAdapter.scaleViewHierarchy(emptyView);
                        addView(emptyView, emptyView.getLayoutParams());
                    }

                    // If the emptyView is still null , throw an exception
                    if (emptyView == null) {
                        throw new NullPointerException("Empty View");
                    }
                }

                emptyView.setVisibility(VISIBLE);

                if (loadingView != null) {
                    loadingView.setVisibility(GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(GONE);
                }
                if (noNetworkView != null) {
                    noNetworkView.setVisibility(GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(GONE);
                }
                break;
        }
    }

    /**
     * Convenience method to change the {@code state} view to the given {@code view}, can then switch to that view with setViewState using the {@code state} value
     *
     * @param view        The view to change to
     * @param state       The viewState value, can be {@link #VIEW_STATE_CONTENT}, {@link #VIEW_STATE_EMPTY}, {@link #VIEW_STATE_ERROR}, {@link #VIEW_STATE_LOADING}, {@link #VIEW_STATE_NO_NETWORK}
     * @param switchToNew Switch to the view provided
     */
    public void setStateView(View view, int state, boolean switchToNew) {
        // The old view for that state is removed first, so repeated calls replace rather than
        // stack views. For CONTENT the field is replaced before addView, so isContentCandidate
        // accepts the new view as the content.
        switch (state) {
            case VIEW_STATE_CONTENT:
                if (contentView != null) {
                    removeView(contentView);
                }
                contentView = view;
                // addView(View) uses the view's own layout params, or FrameLayout defaults if it
                // has none.
                addView(contentView);
                break;

            case VIEW_STATE_ERROR:
                if (errorView != null) {
                    removeView(errorView);
                }
                errorView = view;
                addView(errorView);
                break;


            case VIEW_STATE_NO_NETWORK:
                if (noNetworkView != null) {
                    removeView(noNetworkView);
                }
                noNetworkView = view;
                addView(noNetworkView);
                break;

            case VIEW_STATE_EMPTY:
                if (emptyView != null) {
                    removeView(emptyView);
                }
                emptyView = view;
                addView(emptyView);
                break;

            case VIEW_STATE_LOADING:
                if (loadingView != null) {
                    removeView(loadingView);
                }
                loadingView = view;
                addView(loadingView);
                break;
        }
        // If state is already current, setViewState returns without re-applying visibility. A view
        // for a state that is not shown is hidden.
        if (switchToNew) {
            setViewState(state);
        } else if (state != viewState) {
            view.setVisibility(GONE);
        }
    }

    /**
     * Only read when switching to the loading state, so it must be set before that switch to take
     * effect.
     */
    public void setLoadingViewOverlay(boolean overlay) {
        loadingOverlay = overlay;
    }

    /**
     * Convenience method to change the {@code state} view to the given {@code viewLayout} , can then switch to that view with setViewState using the {@code state} value
     *
     * @param viewLayout  The layout id to inflate and change to
     * @param state       The viewState to set the view, can be either {@link #VIEW_STATE_CONTENT}, {@link #VIEW_STATE_EMPTY}, {@link #VIEW_STATE_ERROR}, {@link #VIEW_STATE_LOADING}, {@link #VIEW_STATE_NO_NETWORK}
     * @param switchToNew Switch to the view provided
     */
    public void setStateLayout(int viewLayout, int state, boolean switchToNew) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        // Unlike the lazily inflated state views, this one is not passed through
        // ScreenAdapter.scaleViewHierarchy. It gets FrameLayout params from this parent but is not
        // attached until setStateView adds it.
        View view = inflater.inflate(viewLayout, this, false);
        setStateView(view, state, switchToNew);
    }

    public void setViewForState(int resource, int state) {
        // Registers the layout for a state without switching to it; if that state is not current,
        // the new view starts hidden.
        setStateLayout(resource, state, false);
    }
}
