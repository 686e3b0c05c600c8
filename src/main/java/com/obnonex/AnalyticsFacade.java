/*
 * Static pass-through methods forward profile, level, currency, payment, page and custom events to
 * the AnalyticsBridge singleton, and the class keeps no state. Methods that need an Android
 * Context fetch it from AdHostProvider on each call. setFirstLaunchEvents reduces a map to its
 * keys before sending. trackEventFromJson relies on parseJsonToMap to turn a flat JSON object into
 * a string map.
 */
package com.obnonex;

import android.text.TextUtils;

import com.talmetec.bridge.AnalyticsBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.stats.report.AdHostProvider;

/**
 * Фасад аналитики, делегирующий вызовы в шину AnalyticsBridge.
 */
public final class AnalyticsFacade {

    /**
     * 激活角色
     * @param userId 玩家角色id。
     */
    public static void signInProfile(String userId) {
        AnalyticsBridge.getInstance().profileSignIn(userId);
    }

    /**
     * 登录账户
     * @param userId 账户id
     * @param account 账号
     */
    public static void signInProfileWithName(String userId,String account) {
        AnalyticsBridge.getInstance().profileSignIn(userId,account);
    }

    /**
     * 下线角色
     */
    public static void signOutProfile() {
        AnalyticsBridge.getInstance().profileSignOff();
    }

    /**
     * 货币赠送事件
     * @param currencyType 货币类型
     * @param currencyAmount 货币数量
     */
    public static void recordCurrencyBonus(double currencyAmount,int currencyType) {
        // Arguments arrive as amount then type and are passed in that order to the bridge's
        // two-argument bonus overload.
        AnalyticsBridge.getInstance().bonus(currencyAmount,currencyType);
    }

    /**
     * 玩家升级事件
     * @param level 玩家角色升级之后的等级，角色等级数字。
     */
    public static void updatePlayerLevel(int level) {
        AnalyticsBridge.getInstance().setPlayerLevel(level);
    }

    /**
     * 开始关卡事件
     * @param level 关卡id
     */
    public static void trackLevelStart(String level) {
        AnalyticsBridge.getInstance().startLevel(level);
    }

    /**
     * 完成关卡事件
     * @param level 关卡id
     * @param level_state 关卡状态
     */
    public static void trackLevelFinish(String level,String level_state) {
        AnalyticsBridge.getInstance().finishLevel(level,level_state);
    }

    /**
     * 关卡失败 事件
     * @param level 关卡id
     * @param failed_reason 失败原因
     */
    public static void trackLevelFailure(String level,String failed_reason) {
        AnalyticsBridge.getInstance().failLevel(level,failed_reason);
    }

    /**
     * 货币赠送事件
     * @param bonus_reason 赠送原因
     * @param amount 货币数量
     * @param currency_amount 赠送货币数量
     * @param channel 赠送货币的渠道
     */
    public static void recordBonusDetailed(String bonus_reason,int amount,double currency_amount,int channel) {
        // Four-argument bonus overload; values pass through unchanged and in the same order.
        AnalyticsBridge.getInstance().bonus(bonus_reason,amount,currency_amount,channel);
    }

    /**
     * 货币消耗事件
     * @param purchase_reason 消耗原因
     * @param amount 购买的物品数量
     * @param currency_amount 购买该物品货币消费量
     */
    public static void recordItemUse(String purchase_reason,int amount,double currency_amount) {
        AnalyticsBridge.getInstance().use(purchase_reason,amount,currency_amount);
    }

    public static void setFirstLaunchEvents(HashMap<String, String> firstEvents) {
        // Only the keys reach the bridge and the values are dropped; {"a":"1","b":"2"} sends
        // ["a","b"] in HashMap iteration order, which is unspecified.
        Set<String> names = firstEvents.keySet();
        ArrayList<String> events = new ArrayList<String>();
        events.addAll(names);
        AnalyticsBridge.getInstance().setFirstLaunchEvent(AdHostProvider.getInstance().getContext(), events);
    }

    public static void trackPageStart(String pageName) {
        AnalyticsBridge.getInstance().onPageStart(pageName);
    }

    public static void trackPageEnd(String pageName) {
        AnalyticsBridge.getInstance().onPageEnd(pageName);
    }

    public static void trackEventName(String eventId) {
        AnalyticsBridge.getInstance().event(AdHostProvider.getInstance().getContext(), eventId);
    }

    public static void trackEventWithLabel(String eventId,String label) {
        AnalyticsBridge.getInstance().event(AdHostProvider.getInstance().getContext(), eventId, label);
    }

    public static void trackEventWithParams(String eventId, HashMap<String, String> attributes) {
        AnalyticsBridge.getInstance().event(AdHostProvider.getInstance().getContext(), eventId, attributes);
    }

    public static void trackEventValue(String eventId, HashMap<String, String> attributes, int duration) {
        AnalyticsBridge.getInstance().eventValue(AdHostProvider.getInstance().getContext(), eventId, attributes, duration);
    }

    public static void trackEventFromJson(String eventId, String attributesJson) {
        // Null or empty input sends no event. Malformed JSON still sends, with an empty map,
        // because parseJsonToMap catches the exception.
        if (TextUtils.isEmpty(attributesJson)) {
            return;
        }
        HashMap<String, String> attributes = parseJsonToMap(attributesJson);
        AnalyticsBridge.getInstance().event(AdHostProvider.getInstance().getContext(), eventId, attributes);
    }

    public static HashMap<String, String> parseJsonToMap(String json) {
        final HashMap<String, String> dict = new HashMap<String, String>();
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject ob = new JSONObject(json);
                final JSONArray nameArray = ob.names();
                // names() is null for an object without keys
                if (nameArray != null) {
                    for (int i = 0; i < nameArray.length(); i++) {
                        // getString converts non-string values to text, so {"n":5} gives "n" ->
                        // "5" and a nested object gives its JSON text.
                        dict.put(nameArray.getString(i), ob.getString(nameArray.getString(i)));
                    }
                }
            }
        } catch (JSONException e) {
            // The error is only printed; the map is returned with whatever entries were added
            // before the failure, or empty if parsing failed at once.
            e.printStackTrace();
        }
        return dict;
    }

    public static void recordPaymentDetailed(double cash, String reason, int channel, double amount, int orderType) {
        // Five-argument pay overload, arguments passed in the same order.
        AnalyticsBridge.getInstance().pay(cash, reason, channel, amount, orderType);
    }

    public static void recordPaymentAmount(double cash, double coin, int channel) {
        AnalyticsBridge.getInstance().pay(cash, coin, channel);
    }

    public static void recordPurchase(String item, int number, double price) {
        AnalyticsBridge.getInstance().buy(item, number, price);
    }

}
