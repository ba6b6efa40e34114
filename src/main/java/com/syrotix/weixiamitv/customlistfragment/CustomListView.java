/*
 * A ListView with a pull-to-refresh header and an optional load-more footer. The constructor
 * inflates and measures the header, hides it with a negative top padding and builds a
 * spinner-plus-text footer in code. onTouchEvent drives RefreshState: dragging down from the top
 * moves it from REFRESH_DONE to PULL_TO_REFRESH and then RELEASE_TO_REFRESH, while the header
 * follows the finger at a third of the distance. Lifting in RELEASE_TO_REFRESH enters REFRESHING
 * and calls onPullRefresh, and the host must later call refreshComplete. Load more starts from a
 * footer tap or, in auto mode, when scrolling settles with the last row visible; loadMoreFinished
 * re-arms it.
 */
package com.syrotix.weixiamitv.customlistfragment;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Date;

import com.syrotix.weixiamitv.R;

public class CustomListView extends ListView implements AbsListView.OnScrollListener {

	private View headerView;
	private View footerView;
	/**
	 * Set once a gesture is seen with the first row at the top; downX and downY then anchor the
	 * drag distance.
	 */
	private boolean tracking;
	private int headerWidth;
	/**
	 * Measured header height; it is both the hidden padding (negated) and the pull distance, after
	 * dragFactor, needed to reach RELEASE_TO_REFRESH.
	 */
	private int headerHeight;
	/**
	 * Recomputed on every non-horizontal ACTION_UP; it is true when the finger ended more than 20
	 * px above where it went down. Auto load requires it.
	 */
	boolean pulledUp = false;
	private int firstVisibleItem;
	private int downY = 0;
	private int downX = 0;
	private int moveX = 0;
	private int moveY = 0;
	/**
	 * Divides finger travel into header travel; for example, a 300 px drag moves the header 100
	 * px.
	 */
	int dragFactor = 3;
	boolean draggedDown = false; 
	private RefreshListener refreshListener;
	private SwipeListener swipeListener;
	private TouchExtraListener touchExtraListener;
	private boolean pullEnabled = true;
	/**
	 * In auto mode this is true only while the last row is visible, as computed in onScroll.
	 */
	private boolean loadMoreReady = false;
	/**
	 * ANDed into pullEnabled on every touch event, so a false value keeps pulling off until
	 * setRefreshListener sets pullEnabled again.
	 */
	private boolean pullAllowed = true;
	private RefreshState refreshState = RefreshState.REFRESH_DONE;
	private LoadMoreMode loadMode = LoadMoreMode.NONE_LOAD; // default

	TextView headerText; // used for pull to refresh text
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;
	private boolean arrowFlipped;
	ImageView arrowImage;
	ProgressBar headerProgress;
	private TextView lastUpdatedText;
	private LayoutInflater inflater;
	private TextView footerText;
	private ProgressBar footerProgress;
	/**
	 * True from performLoadMore until loadMoreFinished; it blocks a second auto load while one is
	 * running.
	 */
	boolean loadingMore = false;
	/**
	 * When true, REFRESH_DONE slides the header away with HeaderScrollTask; otherwise the header
	 * jumps straight back to hidden.
	 */
	boolean showHeaderAnimation = true;
	HeaderResetListener resetCallback = new HeaderResetCallback(this);
	boolean showLastUpdateTime = false;
	private int upX = 0;
	private int upY = 0;
	Context context = null;
	
	public CustomListView(Context context) {
		super(context);
		this.context = context;
		this.initHeader(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.initHeader(context);
	}

	private void initHeader(Context context) {
		if (Build.VERSION.SDK_INT >= 9) {
			this.setOverScrollMode(android.view.View.OVER_SCROLL_NEVER);
		}

		this.setCacheColorHint(context.getResources().getColor(
				android.R.color.transparent));	
		this.inflater = LayoutInflater.from(context);
		// pull to refresh header
		this.headerView = inflater.inflate(R.layout.pull_to_refresh, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.pull_arrow_img);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_progress);
		headerText = (TextView) headerView.findViewById(R.id.pull_bar_text);
		lastUpdatedText = (TextView) headerView.findViewById(R.id.pull_bar_updated_text);
		lastUpdatedText.setVisibility(showLastUpdateTime ? VISIBLE : GONE);
		if (showLastUpdateTime) {
			this.updateLastUpdateTime();
		}		

		// The header is measured by hand because it has no parent yet; a wrap_content height is
		// measured UNSPECIFIED, so headerHeight is its natural height.
		android.view.ViewGroup.LayoutParams p = headerView.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		headerView.measure(childWidthSpec, childHeightSpec);
		this.headerHeight = headerView.getMeasuredHeight();
		this.headerWidth = headerView.getMeasuredWidth();

		this.addHeaderView(headerView, null, false);
		// Hidden by a top padding equal to minus its height; for example, a 60 px header gets a
		// padding of -60.
		this.headerView.setPadding(0, this.headerHeight * -1, 0, 0);
		this.headerView.invalidate();

		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		// The footer is only built here; it is added to the list later, by setLoadMode in AUTO or
		// CLICK mode.
		LinearLayout footerLayout = new LinearLayout(
				this.context);
		footerLayout.setLayoutParams(params);
		footerLayout
				.setOrientation(LinearLayout.HORIZONTAL);
		footerLayout.setGravity(android.view.Gravity.CENTER);

		ViewGroup.LayoutParams progressParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);		

		this.footerProgress = new ProgressBar(this.context);
		footerProgress.setLayoutParams(progressParams);

		this.footerText = new TextView(this.context);
		footerText.setLayoutParams(progressParams);
		footerText.setText("加载数据...");
		footerText
				.setTextAppearance(this.context, android.R.style.TextAppearance_Small);
		footerText.setPadding(20, 20, 20, 20);

		footerLayout.addView(footerProgress);
		footerLayout.addView(footerText);
		footerView = footerLayout;

		// flip up animation for pull to refresh
		this.flipUpAnimation = new RotateAnimation(0f, -180f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(500);
		flipUpAnimation.setFillAfter(true);

		// flip down animation for pull to refresh
		this.flipDownAnimation = new RotateAnimation(-180f, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(500);
		flipDownAnimation.setFillAfter(true);

		this.refreshState = RefreshState.REFRESH_DONE;
		this.loadMode = LoadMoreMode.NONE_LOAD;
	}

	private void addFooter() {
		if (this.footerView != null) {
			this.addFooterView(this.footerView);
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
			// Only registered as the scroll listener in AUTO_LOAD_MORE. The last row is visible
			// when first + visible == total; for example, 10 + 5 == 15.
			if(this.isAutoLoad()){
				this.firstVisibleItem = firstVisibleItem;
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					this.loadMoreReady = true;				
				} else {
					this.loadMoreReady = false;				
				}
			}else{
				this.loadMoreReady = false;
			}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// An auto load fires when scrolling goes idle after an upward drag, with the end reached
		// and no load already running.
		if (this.pulledUp  && this.isAutoLoad()){
			
			if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
					if (this.loadMoreReady && !this.loadingMore) {
						this.performLoadMore();
					}
			}
		}
	}



	@Override
	public boolean onTouchEvent(MotionEvent event) {

		try {
			this.pullEnabled = this.pullEnabled & this.pullAllowed;
			// Refreshed on every event, so tracking can begin partway through a gesture once the
			// list reaches the top.
			this.firstVisibleItem = this.getFirstVisiblePosition();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// Tracking starts only at the top of the list. firstVisibleItem is refreshed at the
				// start of every touch event.
				this.downX = (int) event.getX();
				this.downY = (int) event.getY();
				if (this.firstVisibleItem == 0 && !tracking) {

					tracking = true;

				}

				break;
			case MotionEvent.ACTION_UP:
				this.upX = (int) event.getX();
				this.upY = (int) event.getY();
				if ((this.upY - this.downY) > 20){
					this.draggedDown = true;
				}
				// horizontal swipes leave the pull-to-refresh state untouched
				if(!isHorizontalSwipe(downX, upX, downY, upY)){
					
					this.pulledUp = (upY - downY < -20);
					
					// Lifting below the threshold (PULL_TO_REFRESH) cancels back to REFRESH_DONE.
					// Lifting past it commits to REFRESHING and notifies the listener.
					if (pullEnabled && this.refreshState != RefreshState.REFRESHING) {						
						if (this.refreshState != RefreshState.REFRESH_DONE) {
							if (this.refreshState == RefreshState.PULL_TO_REFRESH) {
								this.refreshState = RefreshState.REFRESH_DONE;
								this.updateHeaderView();
							} else if (this.refreshState == RefreshState.RELEASE_TO_REFRESH) {
								this.refreshState = RefreshState.REFRESHING;
								this.updateHeaderView();		
								if (this.refreshListener != null) {
									refreshListener.onPullRefresh();
								}
							}
						}
					}
					
					
				}

				this.tracking = false;
				this.arrowFlipped = false;

				break;
			// A cancelled gesture drops any pending pull, but an active REFRESHING is kept.
			case MotionEvent.ACTION_CANCEL:
				if (this.refreshState == RefreshState.PULL_TO_REFRESH
						|| this.refreshState == RefreshState.RELEASE_TO_REFRESH) {
					this.refreshState = RefreshState.REFRESH_DONE;
					this.updateHeaderView();
				}
				this.tracking = false;
				this.arrowFlipped = false;
				break;
			case MotionEvent.ACTION_MOVE:
				this.moveX = (int) event.getX();
				this.moveY = (int) event.getY();
				
			if ((this.moveY - this.downY) > 20){
				this.draggedDown = true;
			}
				// A rightward swipe is reported as not handled and never reaches ListView
				// scrolling.
				if(isHorizontalSwipe(downX, moveX, downY, moveY)){
					return false;
				}
				// Re-anchors the down point at the moment the list reaches the top, so the pull
				// distance counts from here and not from where the finger first landed.
				if (!this.tracking && this.firstVisibleItem == 0) {
					this.tracking = true;
					this.downY = (int) event.getY();
					this.downX = (int) event.getX();
				}

				if(pullEnabled && this.refreshState != RefreshState.REFRESHING){
					if (this.tracking) {

					if (this.refreshState == RefreshState.RELEASE_TO_REFRESH) {

	
						// Pins the list to its first row while the header is being pulled.
						this.setSelection(0);

						// Falling back under the threshold goes back to PULL_TO_REFRESH; for
						// example, with a 60 px header a 150 px drag gives 50, which is below 60.
						if (((moveY - this.downY) / this.dragFactor) < this.headerHeight
								&& (moveY - this.downY) > 0) {

							this.refreshState = RefreshState.PULL_TO_REFRESH;
							this.updateHeaderView();

						} else if ((moveY - this.downY) <= 0) {

							this.refreshState = RefreshState.REFRESH_DONE;
							this.updateHeaderView();

						}
					}

					if (this.refreshState == RefreshState.PULL_TO_REFRESH) {

						this.setSelection(0);

						// Crossing the threshold: with a 60 px header, a 180 px drag gives 60 >=
						// 60. arrowFlipped makes a later return to PULL_TO_REFRESH run
						// flipDownAnimation.
						if (((this.moveY - this.downY) / this.dragFactor) >= this.headerHeight) {
							this.refreshState = RefreshState.RELEASE_TO_REFRESH;
							this.arrowFlipped = true;
							this.updateHeaderView();

						} else if ((this.moveY - this.downY) <= 0) {

							this.refreshState = RefreshState.REFRESH_DONE;
							this.updateHeaderView();

						}
					}

					if (this.refreshState == RefreshState.REFRESH_DONE) {
							if((this.moveY - this.downY) > 0 ){
								this.refreshState = RefreshState.PULL_TO_REFRESH;
								this.updateHeaderView();
							}
					}

					// The header is revealed in step with the finger; for example, a 90 px drag
					// with a 60 px header gives 30 - 60 = -30, so half of the header shows.
					if (this.refreshState == RefreshState.PULL_TO_REFRESH) {
						headerView.setPadding(0, this.computePaddingOffset(this.downY, this.moveY), 0, 0);
					}
					if (this.refreshState == RefreshState.RELEASE_TO_REFRESH) {
						headerView.setPadding(0, this.computePaddingOffset(this.downY, this.moveY), 0, 0);
					}
				}
				}
				break;
			}
			
			// Scrolling itself is left to ListView; any exception is printed and the event is
			// reported as not handled.
			return super.onTouchEvent(event);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}
	
	
	/**
	 * Computes the result from the fields moveY and downY, which are also what the callers pass
	 * in.
	 */
	private int computePaddingOffset(int downY,int moveY){
		return (((this.moveY - this.downY) / this.dragFactor) - headerHeight);
	}
	
	/**
	 * Detects rightward swipes only: the finger must move more than 20 px right and further across
	 * than vertically. For example, a move from (100,100) to (150,110) gives 50 > 20 and 50 > 10,
	 * so it counts.
	 */
	private static boolean isHorizontalSwipe(int downX, int moveX, int downY, int moveY) {
	    final int horizontalSwipeThreshold = 20;
		int hDelta = moveX - downX;
	    return hDelta > horizontalSwipeThreshold && Math.abs(hDelta) > Math.abs(moveY - downY);
	}	

	private void updateHeaderView() {
	
		
		switch (this.refreshState) {
		case PULL_TO_REFRESH:
			
			headerProgress.setVisibility(View.GONE);
			headerText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);

			// flipDownAnimation runs only when coming back from RELEASE_TO_REFRESH, which is where
			// arrowFlipped is set.
			if (this.arrowFlipped) {
				this.arrowFlipped = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);
			}
			this.headerText.setText(R.string.cpb_pull_to_refresh);

			break;
		case RELEASE_TO_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			headerProgress.setVisibility(ProgressBar.GONE);
			headerText.setVisibility(TextView.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUpAnimation);
			this.headerText.setText(R.string.cpb_release_refresh);
			break;
		case REFRESHING:
			headerView.setPadding(0, 0, 0, 0); // the header padding defaults to -headerHeight, so it must be set to 0 before revealing it
			headerProgress.setVisibility(ProgressBar.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			headerText.setText(R.string.cpb_refreshing);
			break;
		case REFRESH_DONE:
			if (this.showHeaderAnimation) {
				HeaderScrollTask scrollTask = new HeaderScrollTask(this,
						headerView, headerHeight);
				scrollTask.setResetCallback(resetCallback);
				scrollTask.execute();
			} else {
				headerView.setPadding(0, this.headerHeight * -1, 0, 0);
			}
			break;
		}
	}

	
	/**
	 * Besides storing the listener, this switches pulling on again and marks load more as ready.
	 */
	public final void setRefreshListener(RefreshListener listener) {
		this.refreshListener = listener;
		this.loadMoreReady = true;
		this.pullEnabled = true;
	}

	/**
	 * Called by the host when its refresh ends; it hides the header again through the REFRESH_DONE
	 * branch.
	 */
	public final void refreshComplete() {
		if (this.showLastUpdateTime) {
			this.updateLastUpdateTime();
		}

		this.refreshState = RefreshState.REFRESH_DONE;
		this.updateHeaderView();
	}

	private void updateLastUpdateTime() {
		if (this.showLastUpdateTime) {
			String date = new Date().toLocaleString();
			String repTxt = this.context.getString(R.string.cpb_last_updated, date);
			String updatedText = repTxt;
			lastUpdatedText.setText(updatedText);
		}
	}

	/**
	 * In click mode the footer stays visible and only the spinner is hidden, leaving the text to
	 * tap again. In the other modes the whole footer is hidden.
	 */
	public final void loadMoreFinished() {
		if (this.loadMode == LoadMoreMode.CLICK_LOAD_MORE) {
			footerProgress.setVisibility(View.GONE);
		} else {
			footerView.setVisibility(View.GONE);
		}
		this.loadMoreReady = true;
		this.loadingMore = false;
	}

	/**
	 * Performs the actual load more.
	 */
	final void performLoadMore() {
		// With no listener nothing changes, so loadingMore stays false.
		if (this.refreshListener != null) {
			this.loadMoreReady = false;
			this.loadingMore = true;			
			this.setFooterVisibility(View.VISIBLE);
			this.refreshListener.onLoadMore();
		}
	}
	
	private void setFooterVisibility(int visibility){
		footerView.setVisibility(visibility);
		footerProgress.setVisibility(visibility);
		footerText.setVisibility(visibility);
	}

	/**
	 * NONE_LOAD removes the footer. AUTO_LOAD_MORE adds a hidden footer and registers this view
	 * for scroll events. CLICK_LOAD_MORE shows the footer text without the spinner and loads on
	 * tap.
	 */
	public final void setLoadMode(LoadMoreMode mode) {
		this.loadMode = mode;
		switch (loadMode) {
		case NONE_LOAD:
			if (this.footerView != null) {
				this.removeFooterView(this.footerView);
			}
			this.hideFooter();
			break;
		case AUTO_LOAD_MORE:
			this.addFooter();
			this.hideFooter();
			// Set after hideFooter, because hideFooter clears it.
			loadMoreReady = true;
			this.setOnScrollListener(this);
			break;
		case CLICK_LOAD_MORE:
			this.addFooter();
			loadMoreReady = true;
			footerView.setVisibility(View.VISIBLE);
			footerText.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(View.GONE);
			this.footerView.setOnClickListener(new LoadMoreClickListener(this));
			break;

		default:
			break;
		}

	}

	private void hideFooter() {
		loadMoreReady = false;
		setFooterVisibility(View.GONE);		
		this.footerView.setOnClickListener(null);
	}

	private boolean isAutoLoad() {
		return this.loadMode == LoadMoreMode.AUTO_LOAD_MORE;
	}


}
