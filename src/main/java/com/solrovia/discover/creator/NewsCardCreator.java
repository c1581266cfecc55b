/*
 * Abstract creator for news list cards. getView reuses or inflates a row, has the subclass bind it
 * and then runs the added binders. Each getView also registers the creator for dislike, click and
 * list refresh events. A dislike tap opens a small remove popup or the dislike screen. onEvent
 * forwards a confirmed dislike to the presenter and tracks the flags that gate dislike taps.
 */
package com.solrovia.discover.creator;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventListener;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.discover.R;
import com.solrovia.discover.activity.NoLikeNewsActivity;
import com.solrovia.discover.api.DataCallback;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

import org.json.JSONArray;

public abstract class NewsCardCreator extends BaseCardCreator implements EventListener{
    /**
     * Layout flags a subclass passes to the constructor; the value is stored as viewType.
     */
    public static final int LAYOUT_PRIMARY = 1;
    public static final int LAYOUT_SECONDARY = 2;
    /**
     * Set by list refresh-state events; while false, dislike taps do nothing.
     */
    private boolean canDislike = true;
    /**
     * Private, so subclasses must supply a layout flag.
     */
    private NewsCardCreator() {
    }

    public NewsCardCreator(int layoutFlag) {
        super();
        this.viewType = layoutFlag;
    }

    @Override
    public View getView(Context context, ImageLoader imageloader,
                        Object data, View convertView, ViewGroup container) {
        ViewHolder holder = null;
        registerEvents();
        // A recycled view is reused only if its tag is a ViewHolder; any other view is inflated
        // afresh and tagged.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(viewType, container, false);
            holder = createViewHolder(context, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(holder, data, imageloader, context);
        // Binders run after the subclass has bound the card, so they see the filled view.
        notifyListeners(convertView, data);
        return convertView;
    }

    protected abstract ViewHolder createViewHolder(Context context, View convertView);

    protected abstract void bindViewHolder(ViewHolder holder, Object data, ImageLoader imageloader, Context context);

    public static interface ViewHolder {
    }

    protected DataCallback presenter;
    protected PopupWindow popupWindow;
    /**
     * Set from HAVE_CLICK events; while true, the next dislike tap only clears it.
     */
    public boolean hasClicked = false;
    public void setPresenter(DataCallback presenter) {
        this.presenter = presenter;
    }

    private void registerEvents(){
        EventBus.register(EventType.DISLIKE_NEWS,this);
        EventBus.register(EventType.HAVE_CLICK,this);
        EventBus.register(EventType.NEWPULLDOWNLIST_REGRESH_STATE,this);
    }

    /**
     * Opens the dislike page for news with tags, otherwise shows a small remove popup.
     */
    public void showDislikePopup(final Context context, ImageView dislikeImg, final NewsCard newsBean){

        // Both flags must allow it; a blocked tap just resets hasClicked to false.
        if (!hasClicked&&canDislike) {
            // Cards with no tags, or of type 8, get the popup; all others open the dislike screen.
            if (newsBean.tags == null || newsBean.tags.size() == 0||newsBean.type==8) {
                View pView = View.inflate(context, R.layout.discover_no_interest_popupwindow, null);
                // Focusable popup, 95 by 28 dp.
                popupWindow = new PopupWindow(pView, DensityUtil2.dp2px(95.0F),DensityUtil2.dp2px(28.0F),true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                int[] location = new int[2];
                dislikeImg.getLocationOnScreen(location);
                int xPi = location[0];
                int yPi = location[1];
                // Placed left of the icon with a 5dp gap and lifted a third of its height. At 3x
                // density, an icon at x=600 gives 600-285-15=300; one at y=1000 and 90px tall
                // gives 970.
                popupWindow.showAtLocation(dislikeImg, Gravity.NO_GRAVITY , (xPi-popupWindow.getWidth()-DensityUtil2.dp2px(5.0F)), yPi - (dislikeImg.getHeight()/3));
                TextView remove = (TextView) pView.findViewById(R.id.remove);
                final JSONArray tags = new JSONArray();
                // Falls back to "no_account" when no signed-in account is available.
                final String accountId = CurrentAccount.hasAccount() && CurrentAccount.getAccount() != null ? CurrentAccount.getAccount().account : "no_account";
                remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        // Sends an empty tag list; a non-empty response or error text is shown as
                        // a toast.
                        DiscoverDataManager.requestNewsListWithArray(context, accountId, newsBean.id + "", 8, newsBean.placeId, newsBean.index, tags, new Requestor.RequestCallback() {
                            @Override
                            public void onSuccess(Requestor requestor, String jsonResult) {
                                if (StringUtils.isEmpty(jsonResult)) {
                                    return;
                                } else {
                                    ToastUtils.show(context, jsonResult);
                                }
                            }

                            @Override
                            public void onFailure(Requestor requestor, int statusCode, String error) {
                                if (StringUtils.isEmpty(error)) {
                                    return;
                                } else {
                                    ToastUtils.show(context, error);
                                }
                            }

                        });
                        Intent intent = new Intent();
                        intent.putExtra("bean", newsBean);
                        // Broadcasts the card under "bean"; onEvent in registered creators passes
                        // it to the presenter.
                        EventBus.fireEvent(EventType.DISLIKE_NEWS, intent);
                    }
                });
            } else {
                Intent intent = new Intent(context, NoLikeNewsActivity.class);
                int[] location = new int[2];
                dislikeImg.getLocationOnScreen(location);
                int xPi = location[0];
                int yPi = location[1];
                // The dislike screen gets the icon's screen position and the card.
                intent.putExtra("xPi", xPi);
                intent.putExtra("yPi", yPi);
                intent.putExtra("bean", newsBean);
                context.startActivity(intent);
            }
        }else{
            hasClicked =false;
        }
    }


    @Override
    public void onEvent(EventType eventType, Intent intent) {
        if (eventType == EventType.DISLIKE_NEWS) {
            if(intent != null) {
                final NewsCard newsBean = (NewsCard) intent.getSerializableExtra("bean");
                if (newsBean != null) {
                    if (null != presenter) {
                        EventBus.removeListeners(EventType.DISLIKE_NEWS);
                        presenter.onCardDisliked(newsBean);
                    }
                }
            }
        } else if (eventType == EventType.HAVE_CLICK){
            if (intent!=null){
                // Reads the extra under the key "hanveClick", defaulting to false.
                hasClicked= intent.getBooleanExtra("hanveClick",false);
            }
        }else if (eventType == EventType.NEWPULLDOWNLIST_REGRESH_STATE){
            if (intent!=null){
                int state = intent.getIntExtra("state",-1);
                if (state!=-1&&state == 2){
                    canDislike = true;
                }else {
                    canDislike = false;
                }
            }else{
                canDislike = true;
            }

        }

    }


}
