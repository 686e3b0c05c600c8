/*
 * Resolves the app's install channel by trying the CSJ (HumeSDK) attribution channel, then the
 * Kuaishou (TurboHelper) channel, then a channel stored in the APK file itself, and caches the
 * first non-empty answer in channel. Each source trims a value like "abc_12" to "abc" when the
 * part after a single underscore parses as an int, and records the untrimmed value in rawChannel.
 * getRawChannel relies on getChannel filling rawChannel as a side effect, so both share state on
 * the one instance kept by BaseReporter.
 */
package app.analytics.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.bytedance.applog.convert.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;

import java.io.File;

import app.apk.channel.reader.ChannelReader;
import app.analytics.support.util.core.BaseReporter;
import app.config.support.core.util.io.asset.Logger2;

public class AnalyticsBase extends BaseReporter {
	/**
	 * Cached result of getChannel; null means not yet resolved, while "" means resolved with no
	 * channel found.
	 */
	public String channel = null;
	/**
	 * Untrimmed value from the last source that returned a non-empty value of at most 30
	 * characters.
	 */
	public String rawChannel = null;

	/**
	 * Returns the shared instance that BaseReporter keeps for this class.
	 */
	public static AnalyticsBase get() {
		return (AnalyticsBase)BaseReporter.getInstance(AnalyticsBase.class);
	}

	/**
	 * Path of the installed APK from ApplicationInfo.sourceDir, or null when the info is missing
	 * or reading it throws.
	 */
	public static String getSourceDir(Context context) {
		String str = null;
		try {
			ApplicationInfo ai = context.getApplicationInfo();
			if (ai == null) {
				return null;
			}
			str = ai.sourceDir;
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * If getChannel leaves rawChannel unset, for example when no source found anything, it becomes
	 * "" so later calls skip the lookup.
	 */
	public String getRawChannel(Context context) {
		if (rawChannel == null) {
			getChannel(context);
			if (TextUtils.isEmpty(rawChannel)) {
				rawChannel = "";
			}
		}
		return rawChannel;
	}

	public final String getKuaishouChannel(Context context) {
		String result = "";
		if (context == null) return result;
		try {
			result = TurboHelper.getChannel(context);
			if (TextUtils.isEmpty(result)) return "";
			if (result.length() > 0) {
				// Over-long values become a marker string, which is non-empty and so stops
				// getChannel from trying the APK source.
				if (result.length() > 30) {
					result = "error_kuaishou";//对于数据过长的情况
					return result;
				}
				rawChannel = result;
				if (result.contains("_")) {
					String[] chs = result.split("_");
					// Only a single underscore with a numeric suffix is trimmed: "abc_12" gives
					// "abc", while "a_b_12" (three parts) or "abc_x" stay whole; parseInt also
					// fails on suffixes beyond int range, which keeps the value whole.
					if (chs.length == 2) {
						try {
							Integer.parseInt(chs[1]);//检查是不是数字
							result = result.split("_")[0];
							return result;
						}
						catch (Throwable e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return result;
	}

	public final String getCsjChannel(Context context) {
		String result = "";
		if (context == null) return result;
		try {
			// Same length rule and suffix trimming as getKuaishouChannel, with its own marker for
			// values over 30 characters.
			result = HumeSDK.getChannel(context);
			if (TextUtils.isEmpty(result)) return "";
			if (result.length() > 0) {
				if (result.length() > 30) {
					result = "error_csj";//对于数据过长的情况
					return result;
				}
				rawChannel = result;
				if (result.contains("_")) {
					String[] chs = result.split("_");
					if (chs.length == 2) {
						try {
							Integer.parseInt(chs[1]);//检查是不是数字
							result = result.split("_")[0];
						}
						catch (Exception e) {
							// non-numeric suffix: keep the full channel
						}
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * A later source is asked only when every earlier one gave an empty string; the literal "null"
	 * and any empty result are turned into "", which is cached so the lookup runs once.
	 */
	public String getChannel(Context context) {
		if (channel == null) {
			channel = getCsjChannel(context);
			Logger2.log("", "csj_channel: " + channel);
			if (TextUtils.isEmpty(channel)) {
				channel = getKuaishouChannel(context);
			}
			Logger2.log("", "kuaishou_channel: " + channel);
			if (TextUtils.isEmpty(channel))
			{
				channel = getChannelFromApk(context);
			}
			Logger2.log("", "gdt_channel: " + channel);

			if (!TextUtils.isEmpty(channel) && "null".equals(channel))
			{
				channel = "";
			}

			if (TextUtils.isEmpty(channel))
			{
				channel = "";
			}
		}
		Logger2.log("", "channel: " + channel);
		return channel;
	}

	public final String getChannelFromApk(Context context) {
		File apkFile;
		String apkPath = getSourceDir(context);
		if (apkPath != null) {
			apkFile = new File(apkPath);
		}
		else {
			return "";
		}
		return readChannelFile(apkFile);
	}

	/**
	 * Tries the newer channel format first and the old one only when that returns null; a throw
	 * from the new reader gives "". Unlike the SDK sources, a value over 30 characters yields ""
	 * here, so no marker reaches getChannel.
	 */
	public final String readChannelFile(File apkFile) {
		String result = "";
		String answer = "";
		try {
			result = ChannelReader.readNewFormat(apkFile);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			return answer;
		}
		try {
			if (result == null)
			{
				result = ChannelReader.readOldFormat(apkFile);
			}

			if (!TextUtils.isEmpty(result))
			{
				if (result.length() > 30)
				{
					return answer;
				}
				rawChannel = result;
				if (result.contains("_"))
				{
					String[] chs = result.split("_");
					if (chs.length == 2)
					{
						try
						{
							Integer.parseInt(chs[1]);
							return result.split("_")[0];
						}
						catch (Throwable e2)
						{
							e2.printStackTrace();
						}
					}
				}
				answer = result;
			}
			else
			{
				answer = "";
			}
		}
		catch (Throwable e)
		{
			// return whatever was read before the failure
			e.printStackTrace();
			return result;
		}
		return answer;
	}
}
