/*
 * Decides at startup whether to open a real-name login screen or to look up this device's
 * real-name record on a server. init is the entry point. When lookup is chosen,
 * queryDeviceRealNameInfo builds a URL from device identifiers and fetches it on a TaskRunner
 * worker. processBody stores the returned name, age and a success marker in MmkvHelper, and
 * tryShowAuthDialog then reads those stored values back on the dispatcher to decide whether to
 * show the shared ApproveDialog.
 */
package com.belmevel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.device.info.DeviceInfo;
import com.login.RealNameLoginActivity;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import app.process.util.ProcessUtils;
import app.config.support.core.util.io.MessageDispatcher;
import sdk.core.lib.common.dialog.ApproveDialogHolder;
import sdk.core.lib.common.dialog.approve.ApproveDialog;
import app.config.support.core.util.io.HttpClient;
import net.http.HttpResponse;
import sdk.core.lib.common.task.Task;
import app.config.support.core.util.io.TaskRunner;
import sdk.core.lib.common.util.AdManager;
import app.config.support.core.util.io.asset.Logger2;
import app.config.support.core.util.io.asset.MainHandler;
import app.config.support.core.util.io.asset.MmkvHelper;
import app.stats.report.AdHostProvider;
import app.config.remote.ConfigProvider;
import sdk.core.service.api.AccountSync;
import app.account.api.ApiClient;
import sdk.res.strings.codec.decoder.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class RealNameChecker
{
    private static final String TAG;
    /**
     * Static, so it guards every instance in the process, not just one checker.
     */
    public static boolean inited;

    /**
     * Returns true only when the cached value equals the same marker that processBody writes under
     * the same key; an empty or missing value gives false.
     */
    private boolean alreadyDeviceRealName() {
        String cached = MmkvHelper.getString(StringDecoder.decode(new byte[]{},
                75), "");

        if (cached.isEmpty()) {
            return false;
        }
        // A value equal to this other marker is rejected early; any other value that is not the
        // success marker also ends as false on the last line.
        if (cached.equals(StringDecoder2.decode(new byte[]{}, 61))) {
            return false;
        }
        return cached.equals(StringDecoder2.decode(new byte[]{}, 28));
    }

    static {
        TAG = StringDecoder.decode(new byte[]{}, 70);
    }

    /**
     * Packs the DeviceInfo identifiers into one JSON object, logs it, and returns it encoded by
     * AdManager.encodeQuery so it can be appended straight onto the request URL.
     */
    private String getDeviceQueryParams() {
        JSONObject rootJo = new JSONObject();

        try {
            rootJo.put(StringDecoder2.decode(new byte[]{}, 75),
                    DeviceInfo.getAppVersion());
            rootJo.put(StringDecoder.decode(new byte[]{}, 187),
                    DeviceInfo.getInstallSource());
            rootJo.put(StringDecoder2.decode(new byte[]{}, 164),
                    DeviceInfo.resolveDeviceId());
            rootJo.put(StringDecoder2.decode(new byte[]{}, 231),
                    DeviceInfo.getOaid());
            rootJo.put(StringDecoder.decode(new byte[]{}, 194),
                    DeviceInfo.getImei());
            rootJo.put(StringDecoder.decode(new byte[]{}, 78),
                    DeviceInfo.getPersistedId());
            rootJo.put(StringDecoder2.decode(new byte[]{}, 172),
                    DeviceInfo.getAndroidId());
            // This field is always sent as an empty string.
            rootJo.put(StringDecoder2.decode(new byte[]{}, 254), "");
        } catch (JSONException ex) {
        }

        // If a put failed above, the partly filled object is still logged and encoded.
        Logger2.log(StringDecoder.decode(new byte[]{}, 176),
                StringDecoder2.decode(new byte[]{}, 19)
                        + rootJo.toString());

        return AdManager.encodeQuery(rootJo.toString());
    }

    private void processBody(String body) {
        // An empty or null body leaves stored values untouched, so the device stays unmarked.
        if (body == null || body.isEmpty()) {
            Logger2.log(StringDecoder2.decode(new byte[]{}, 40),
                    StringDecoder.decode(new byte[]{}, 7));
            return;
        }
        try {
            JSONObject jo = new JSONObject(body);
            // getString throws when the key is absent, which lands in the catch below and skips
            // all storing.
            String status = jo.getString(StringDecoder2.decode(new byte[]{},
                    141));
            Logger2.log(StringDecoder.decode(new byte[]{}, 180),
                    StringDecoder2.decode(new byte[]{}, 205) + jo);

            // Only one exact status value lets storing go ahead; any other status is logged and
            // dropped.
            if (status == null || status.isEmpty()
                    || !status.equals(StringDecoder2.decode(new byte[]{}, 152))) {
                Logger2.log(StringDecoder.decode(new byte[]{}, 207),
                        StringDecoder.decode(new byte[]{}, 43)
                                + status);
                return;
            }

            String name = jo.getString(StringDecoder2.decode(new byte[]{},
                    116));
            // The name is stored only when non-empty, so an empty name keeps any earlier stored
            // name.
            if (name != null && !name.isEmpty()) {
                MmkvHelper.putString(StringDecoder2.decode(new byte[]{}, 185),
                        name);
            }

            // getInt throws on a missing or non-numeric age. In that case the success marker below
            // is never written, even though a name may already be stored.
            int age = jo.getInt(StringDecoder.decode(new byte[]{}, 53));
            MmkvHelper.putInt(StringDecoder2.decode(new byte[]{}, 103), age);
            // The marker is written last, so alreadyDeviceRealName turns true only after the age
            // is stored.
            MmkvHelper.putString(StringDecoder.decode(new byte[]{}, 75),
                    StringDecoder2.decode(new byte[]{}, 28));
        } catch (JSONException ex) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 54),
                    StringDecoder2.decode(new byte[]{}, 129)
                            + ex.toString());
        }
    }

    private void queryDeviceRealNameInfo() {
        String cached = MmkvHelper.getString(StringDecoder.decode(new byte[]{},
                239), "");
        Logger2.log(StringDecoder2.decode(new byte[]{}, 247),
                StringDecoder.decode(new byte[]{}, 209) + cached);

        // Any non-empty value under this key skips the network lookup entirely.
        if (cached != null && !cached.isEmpty()) {
            return;
        }
        String apiUrl = DeviceInfo.encryptAes(StringDecoder.decode(new byte[]{},
                124), StringDecoder2.decode(
                new byte[]{}, 68));
        String params = getDeviceQueryParams();
        // Params are concatenated directly after the encrypted base URL, with no separator added
        // here.
        final String url = apiUrl + params;

        Logger2.log(StringDecoder2.decode(new byte[]{}, 25),
                StringDecoder2.decode(new byte[]{}, 145) + url);

        // The HTTP request runs on the TaskRunner instead of the calling thread.
        TaskRunner.getInstance().execute(new Task()
        {
            @Override
            public void run() {
                HttpClient client = new HttpClient();
                HttpResponse resp = client.request(url, "");

                if (resp != null
                        && resp.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    String body = resp.getBody();
                    // processBody must finish before tryShowAuthDialog so the dialog check sees
                    // the freshly stored age and marker.
                    processBody(body);
                    tryShowAuthDialog();
                    return;
                }
                // A null response or any non-200 status is only logged; nothing is stored and no
                // retry happens.
                Logger2.log(StringDecoder.decode(new byte[]{},
                        131),
                        StringDecoder2.decode(new byte[]{},
                                176));
            }
        });
    }

    private void tryShowAuthDialog() {
        // The check runs later on the dispatcher, so it reads whatever is stored by then.
        MessageDispatcher.getInstance().post(new Runnable()
        {
            @Override
            public void run() {
                boolean appReady = ProcessUtils.isReady();
                Logger2.log(StringDecoder.decode(new byte[]{}, 162),
                        StringDecoder.decode(new byte[]{}, 194)
                                + alreadyDeviceRealName()
                                + StringDecoder.decode(new byte[]{}, 203)
                                + appReady);

                if (appReady
                        && alreadyDeviceRealName()) {
                    // A missing age reads as 0, so the dialog never shows without a stored age.
                    int age = MmkvHelper.getInt(StringDecoder2.decode(
                            new byte[]{}, 103),
                            0);

                    // For example, a stored 17 shows nothing, while 18 shows the dialog.
                    if (age >= 18) {
                        ApproveDialog dialog = ApproveDialogHolder.instance;
                        // A null holder means no dialog has been registered, and the step is
                        // skipped silently.
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                }
            }
        });
    }

    public void init(final Context context) {
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, 178),
                StringDecoder.decode(new byte[]{}, 230)
                        + inited);

        // The flag is set before any work, so a later call returns even if the first call failed
        // partway.
        if (inited) {
            return;
        }
        inited = true;

        boolean realNameOn = ConfigProvider.getInstance().isRealNameOn();
        boolean authEnabled = ConfigProvider.getInstance().isAuthEnabled();

        Logger2.logInfo(StringDecoder.decode(new byte[]{}, 203),
                StringDecoder2.decode(new byte[]{}, 186)
                        + authEnabled
                        + StringDecoder2.decode(new byte[]{}, 0)
                        + realNameOn);

        // With real-name login on, only the activity is launched; no lookup or account sync runs.
        if (realNameOn) {
            try {
                Intent intent = new Intent();
                intent.setClassName(context, RealNameLoginActivity.class.getName());
                if (context instanceof Activity) {
                    // From an Activity the launch needs no new-task flag, and
                    // overridePendingTransition(0, 0) removes the transition animation.
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);
                } else {
                    // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity on
                    // Android.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Throwable t) {
                // Launch failures are only printed; init still counts as done.
                t.printStackTrace();
            }
        } else {
            boolean authed = ApiClient.isCertified();
            Logger2.log(StringDecoder.decode(new byte[]{}, 71),
                    StringDecoder.decode(new byte[]{}, 131)
                            + authed);

            // The lookup and sync run only when the device is not yet certified and auth is
            // enabled.
            if (!authed && authEnabled) {
                AdHostProvider adhost = AdHostProvider.getInstance();
                adhost.load(new AdHostProvider.Listener()
                {
                    // The result value is ignored; the lookup starts whatever the load reports.
                    @Override
                    public void onResult(int result) {
                        Logger2.log(StringDecoder2.decode(new byte[]{},
                                25),
                                StringDecoder.decode(new byte[]{},
                                        60));
                        queryDeviceRealNameInfo();
                    }
                });

                // Start the account sync one second later
                MainHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        try {
                            AccountSync.getInstance()
                                    .start(context);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }, 1000L);
            }
        }
    }
}
