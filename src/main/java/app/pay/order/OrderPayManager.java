package app.pay.order;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.sdk.pay.channel.BasePayChannel;

import java.util.UUID;

import app.stats.report.AdHostProvider;

/**
 * The pay framework: holds the pay channel and the fee table, takes the game's orders to the channel and hands each
 * result to the game's listener. A fee point is an item of the table: type the pay type, id the fee id, title its
 * name, content the channel's product code, weight its price.
 */
public class OrderPayManager {
    private static final OrderPayManager INSTANCE = new OrderPayManager();
    public final XmlConfigReader feeInfo = new XmlConfigReader();
    private BasePayChannel channel;
    private PayResultListener resultListener;
    private Runnable openExitGameCallback;

    public interface PayResultListener {
        void onPayResult(ReportBean payInfo);
    }

    public static OrderPayManager getInstance() {
        return INSTANCE;
    }

    /** A new channel takes the old one's place, and its exit with it. */
    public void setChannel(BasePayChannel channel, PayResultListener listener) {
        this.channel = channel;
        resultListener = listener;
        openExitGameCallback = null;
    }

    /** The channel of that pay type, null when there is none. */
    public BasePayChannel getChannel(int payType) {
        return channel != null && channel.getPayType() == payType ? channel : null;
    }

    public int getDefaultPayType() {
        return channel == null ? 0 : channel.getPayType();
    }

    public boolean isPayReady() {
        return channel != null && channel.isInited();
    }

    public void setOpenExitGameCallback(Runnable callback) {
        openExitGameCallback = callback;
    }

    /** The channel's own exit, null when it set none. */
    public Runnable getOpenExitGameCallback() {
        return openExitGameCallback;
    }

    /** Pays the order's fee point through the channel of the pay type; no such channel or fee point ends it here. */
    public void orderPay(int payType, ReportBean payInfo) {
        BasePayChannel payChannel = getChannel(payType);
        XmlConfigReader.ConfigItem fee = feeInfo.findItem(payType, payInfo.getLevel());
        if (payInfo.getOrderId().isEmpty()) {
            payInfo.setOrderId(UUID.randomUUID().toString().replace("-", ""));
        }
        if (payChannel == null || fee == null) {
            payInfo.setStatus(payChannel == null ? -2 : -3);
            onPayFinish(payInfo);
            return;
        }
        payInfo.setSubject(fee.getTitle());
        payInfo.setProductCode(fee.getContent());
        if (payInfo.getRate() == 0) {
            payInfo.setRate(fee.weight);
        }
        payInfo.applyChannel(payChannel);
        payChannel.pay(AdHostProvider.getInstance().getActivity(), payInfo);
    }

    public void onPayFinish(ReportBean payInfo) {
        if (resultListener != null) {
            resultListener.onPayResult(payInfo);
        }
    }

    public void applicationOnCreate(Application application) {
        if (channel != null) {
            channel.onCreate(application);
        }
    }

    public void applicationAttachBaseContext(Application application, Context context) {
        if (channel != null) {
            channel.attachBaseContext(application, context);
        }
    }

    /** The channel starts: login, its exit and its fee table. */
    public void init(Context context) {
        if (channel != null) {
            channel.init(context);
        }
    }

    public void activityOnResume(Activity activity) {
        if (channel != null) {
            channel.onResume(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        if (channel != null) {
            channel.onPause(activity);
        }
    }

    /** The channels have no hook for the activity's creation, new intent or results. */
    public void activityOnCreate(Activity activity) {
    }

    public void activityOnNewIntent(Intent intent) {
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
