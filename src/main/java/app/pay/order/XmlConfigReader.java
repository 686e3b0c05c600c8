/*
 * Reads XML text from the app's private files, or from assets when that fails, and parses it into
 * public state. The raw text goes into xmlText, each item element becomes a ConfigItem in items,
 * and the trimmed text of other leaf elements goes into attributes keyed by tag. Lookups scan
 * items in load order. load never clears earlier results, so repeated calls accumulate items and
 * overwrite attribute values.
 */
package app.pay.order;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

/**
 * 通用XML读取工具<br/>
 *
 */
public class XmlConfigReader {
	/**
	 * Set once the file text has been read, and kept even if parsing fails afterwards.
	 */
	public String xmlText = null;
	public List<ConfigItem> items = new ArrayList<ConfigItem>();
	public HashMap<String, String> attributes = new HashMap<String, String>();

	@SuppressWarnings("unchecked")
	public List<ConfigItem> getItemsByType(int type) {
		List<ConfigItem> temp = null;
		for (ConfigItem ci : items) {
			if (ci != null && ci.getType() == type) {
				if (temp == null) {
					temp = new ArrayList();
				}
				temp.add(ci);
			}
		}
		return temp;
	}

	public ConfigItem getItemByType(int type) {
		for (ConfigItem ci : items) {
			if (ci != null && ci.getType() == type) {
				return ci;
			}
		}
		return null;
	}

	public int getItemCount() {
		return items.size();
	}

	public void load(Context context, String path) {
		try {
			XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例

			String xmlStr = readFileOrAsset(context, path);
			if (xmlStr == null) {
				return;
			}
			xmlText = xmlStr;
			parser.setInput(new StringReader(xmlStr));

			int event = parser.getEventType(); // 产生第一个(开始节点)事件

			String tag;
			String text;
			ConfigItem ci = null;

			while (event != XmlPullParser.END_DOCUMENT) {

				switch (event) {
				case XmlPullParser.START_DOCUMENT: // 判断当前事件是否为文档开始事件
					break;
				case XmlPullParser.START_TAG: // 判断当前事件是否为标签元素开始事件
					tag = parser.getName(); // 得到当前节点的名称,赋值给Tag
					// The next event is read before the tag is classified, which is why this case
					// ends in continue, so the outer loop handles that event instead of skipping
					// it with another next().
					event = parser.next(); // 让解析器指向下一个事件

					if (StringDecoder2.decode(new byte[]{}, 162).equals(tag)) { // 外层节点本身不含数据
					} else if (StringDecoder.decode(new byte[]{}, 157).equals(tag)) {
						ci = null;

						// 解析主体, 直到该条目的结束节点
						itemLoop:
						while (event != XmlPullParser.END_DOCUMENT) {

							switch (event) {
							case XmlPullParser.START_TAG: // 判断当前事件是否为标签元素开始事件
								tag = parser.getName(); // 得到当前节点的名称,赋值给Tag

								event = parser.next(); // 让解析器指向下一个事件
								// Text is taken only when it directly follows the start tag, so an
								// element whose first child is another element adds nothing here.
								if (event == XmlPullParser.TEXT) { // 判断当前事件是否是文本事件
									text = parser.getText(); // 得到当前文本
									if (text != null) {
										text = text.trim();

										// The item is created lazily, so an item with no text
										// fields is never added.
										if (ci == null) {
											ci = new ConfigItem();
										}
										if (StringDecoder.decode(new byte[]{}, 54).equals(tag)) {
											// A non-numeric type, id or weight throws
											// NumberFormatException, which ends the whole load at
											// the outer catch and keeps only the items added
											// before it.
											ci.setType(Integer.parseInt(text));
										} else if (StringDecoder2.decode(new byte[]{}, 87).equals(tag)) {
											ci.setId(Integer.parseInt(text));
										} else if (StringDecoder2.decode(new byte[]{}, 115).equals(tag)) {
											ci.setTitle(text);
										} else if (StringDecoder.decode(new byte[]{}, 44).equals(tag)) {
											ci.setContent(text);
										} else if (StringDecoder.decode(new byte[]{}, 57).equals(tag)) {
											ci.setWeight(Float.parseFloat(text));
										}
									}
								}
								break;
							case XmlPullParser.END_TAG:
								tag = parser.getName();
								// The end tag checked here closes the item: the built item, if
								// any, is added and control returns to the outer loop.
								if (StringDecoder2.decode(new byte[]{}, 227).equals(tag)) {
									if (ci != null) {
										items.add(ci);
									}
									break itemLoop;
								}
								break;
							default:
								break;
							}
							event = parser.next(); // 结束循环,执行下一次操作
						}
					} else if (event == XmlPullParser.TEXT) { // 判断当前事件是否是文本事件
						text = parser.getText(); // 得到当前文本
						if (text != null) {
							text = text.trim();
							attributes.put(tag, text);
						}
					}
					// 下一个事件已经读取, 直接处理
					continue;

				default:
					break;
				}
				event = parser.next();
			}
		} catch (Exception e) {
			// Every parse error is logged and swallowed, and callers see whatever was gathered
			// before it.
			Log.e(StringDecoder.decode(new byte[]{}, 216), e.toString());
		}
	}

	public ConfigItem findItem(int type, int id) {
		for (ConfigItem ci : items) {
			if (ci != null && ci.getType() == type && ci.getId() == id) {
				return ci;
			}
		}
		return null;
	}
	
	public String getXmlText() {
		return xmlText;
	}


	/**
	 * Sizes the buffer from available() and decodes it with the platform default charset. Any
	 * IOException from the private file, including a missing file, falls through to the asset at
	 * the same path. A null result means neither could be read.
	 */
	public final String readFileOrAsset(Context context, String path) {
		FileInputStream in;
		try {
			in = context.openFileInput(path);
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			in.close();		
			return new String(buffer);
		} catch (IOException e1) {
			InputStream is;
			try {
				is = context.getAssets().open(path);
				int length = is.available();
				byte[] buffer = new byte[length];
				is.read(buffer);
				is.close();
				return new String(buffer);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
	}

	/**
	 * Fields absent from the XML keep their defaults: 0 for type, id and weight, and an empty
	 * string for title and content.
	 */
	public static class ConfigItem {
		public int type;
		public int id;
		public String title = "";
		public String content = "";
		public float weight = 0;
		public ConfigItem() {
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String toText() {
			StringBuilder sb = new StringBuilder();
			sb.append(StringDecoder2.decode(new byte[]{}, 172)).append(type);
			sb.append(StringDecoder.decode(new byte[]{}, 64)).append(id);
			sb.append(StringDecoder2.decode(new byte[]{}, 186)).append(title);
			sb.append(StringDecoder2.decode(new byte[]{}, 178)).append(content);
			sb.append(StringDecoder2.decode(new byte[]{}, 160)).append(weight);
			sb.append(StringDecoder.decode(new byte[]{}, 163));
			return sb.toString();
		}
		
		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setWeight(float weight) {
			this.weight = weight;
		}
	}
}
