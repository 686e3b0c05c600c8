/*
 * Holds one entry's fields and mirrors them into a string-keyed map, which toString serializes as
 * a JSON object. One constructor takes each value separately and writes it into the map. The other
 * adopts an existing map and reads the fields back out of it. Both constructors end by calling
 * buildLabel, which fills the label field and its map entry. setLabel later replaces both
 * together.
 */
package app.core.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ad.base.AdSession;
import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class RecordEntry {
	public String label, id, title, subtitle, description, kind, note;
	public int index, weight, level, priority;
	/**
	 * The first constructor stores the inverse of visible here (true gives 0, false gives 1),
	 * while the map constructor copies the stored value as is.
	 */
	public int hidden = 1;
	/**
	 * Setters and constructors keep this map in step with the fields, but assigning a public field
	 * directly does not update it, so toString would still show the old value.
	 */
	public Map<String, Object> values = new HashMap<String, Object>();

	public RecordEntry(String id, int index, String title, String subtitle,
			String description, String kind, int weight, int level,
			int priority, String note, boolean visible) {
		super();
		this.id = id;
		this.index = index;
		this.title = title;
		this.subtitle = subtitle;
		this.description = description;
		this.kind = kind;
		this.weight = weight;
		this.level = level;
		this.priority = priority;
		this.note = note;
		this.hidden = visible ? 0 : 1;

		// Every field is written into the map before buildLabel runs, so the label entry is always
		// added last; hidden is stored after the visible flag has been turned into 0 or 1.
		values.put(StringDecoder.decode(new byte[] {}, 1), id);
		values.put(StringDecoder2.decode(new byte[] {}, 161), index);
		values.put(StringDecoder.decode(new byte[] {}, 49), title);
		values.put(StringDecoder2.decode(new byte[] {}, 196), subtitle);
		values.put(StringDecoder.decode(new byte[] {}, 48), description);
		values.put(StringDecoder.decode(new byte[] {}, 141), kind);
		values.put(StringDecoder2.decode(new byte[] {}, 83), weight);
		values.put(StringDecoder2.decode(new byte[] {}, 100), level);
		values.put(StringDecoder.decode(new byte[] {}, 230), priority);
		values.put(StringDecoder.decode(new byte[] {}, 120), note);
		values.put(StringDecoder2.decode(new byte[] {}, 248), hidden);
		buildLabel();
	}

	@Override
	public String toString() {
		// Output comes from the map, not from the fields.
		return new JSONObject(values).toString();
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public int getIndex() {
		return index;
	}

	// For entries of weight 0 the label is derived from the priority and the kind; the label is then stored in the map.
	public void buildLabel() {
		if (weight == 0) {

			// PRIORITY_HIGH picks one base text and any other priority picks the second; the
			// matching kind below then wraps that text in a prefix and suffix, and a kind matching
			// no branch keeps the bare base text. A null kind throws NullPointerException at the
			// first equals when weight is 0.
			if (priority == AdSession.PRIORITY_HIGH)
				label = StringDecoder.decode(new byte[] {}, 98);
			else
				label = StringDecoder2.decode(new byte[] {}, 221);

			if (kind.equals(StringDecoder.decode(new byte[] {}, 2))) {
				label = StringDecoder2.decode(new byte[] {}, 66) + label + StringDecoder.decode(new byte[] {}, 2);
			} else if (kind.equals(StringDecoder2.decode(new byte[] {}, 47))) {
				label = StringDecoder.decode(new byte[] {}, 98) + label + StringDecoder.decode(new byte[] {}, 132);
			} else if (kind.equals(StringDecoder.decode(new byte[] {}, 106))) {
				label = StringDecoder.decode(new byte[] {}, 195) + label + StringDecoder2.decode(new byte[] {}, 111);
			} else if (kind.equals(StringDecoder2.decode(new byte[] {}, 49))) {
				label = StringDecoder.decode(new byte[] {}, 61) + label + StringDecoder.decode(new byte[] {}, 152);
			} else if (kind.equals(StringDecoder.decode(new byte[] {}, 180))) {
				label = StringDecoder.decode(new byte[] {}, 217) + label
						+ StringDecoder.decode(new byte[] {}, 63);
			} else if (kind.equals(StringDecoder2.decode(new byte[] {}, 51))) {
				label = StringDecoder.decode(new byte[] {}, 64) + label + StringDecoder.decode(new byte[] {}, 29);
			} else if (kind.equals(StringDecoder2.decode(new byte[] {}, 225))) {
				label = StringDecoder.decode(new byte[] {}, 134) + label + StringDecoder.decode(new byte[] {}, 123);
			} else if (kind.equals(StringDecoder2.decode(new byte[] {}, 163))) {
				label = StringDecoder.decode(new byte[] {}, 79) + label
						+ StringDecoder.decode(new byte[] {}, 223);
			} else if (kind.equals(StringDecoder2.decode(new byte[] {}, 91))) {
				label = StringDecoder2.decode(new byte[] {}, 101) + label + StringDecoder.decode(new byte[] {}, 42);
			} else if (kind.equals(StringDecoder.decode(new byte[] {}, 91))) {
				label = StringDecoder2.decode(new byte[] {}, 20) + label + StringDecoder.decode(new byte[] {}, 106);
			} else if (kind.equals(StringDecoder.decode(new byte[] {}, 62))) {
				label = StringDecoder.decode(new byte[] {}, 160) + label
						+ StringDecoder.decode(new byte[] {}, 191);
			}
		}
		// This runs for every weight; when weight is not 0, label keeps its prior value, which is
		// null on a newly built entry.
		values.put(StringDecoder2.decode(new byte[] {}, 185), label);

	}

	public String getKind() {
		return kind;
	}

	public int getHidden() {
		return hidden;
	}

	public String getDescription() {
		return description;
	}

	public int getLevel() {
		return level;
	}

	public String getNote() {
		return note;
	}

	public void setLabel(String label) {
		this.label = label;
		// Uses the same key as buildLabel, so a later toString shows the new label.
		values.put(StringDecoder2.decode(new byte[] {}, 185), label);
	}

	public String getId() {
		return id;
	}

	public int getWeight() {
		return weight;
	}

	public RecordEntry(Map<String, Object> values) {
		super();
		// The given map is kept by reference, so the label written by buildLabel also lands in the
		// caller's map.
		this.values = values;
		id = (String) values.get(StringDecoder.decode(new byte[] {}, 94));
		// Each int field is cast to Integer and unboxed; a missing key throws
		// NullPointerException, and a number stored as another type throws ClassCastException.
		index = (Integer)  values.get(StringDecoder2.decode(new byte[] {}, 81));
		title = (String) values.get(StringDecoder2.decode(new byte[] {}, 255));
		subtitle = (String) values.get(StringDecoder.decode(new byte[] {}, 24));
		description = (String) values.get(StringDecoder.decode(new byte[] {}, 100));
		kind = (String) values.get(StringDecoder2.decode(new byte[] {}, 0));
		weight = (Integer)  values.get(StringDecoder.decode(new byte[] {}, 216));
		level = (Integer)  values.get(StringDecoder.decode(new byte[] {}, 30));
		priority = (Integer)  values.get(StringDecoder2.decode(new byte[] {}, 215));
		note = (String) values.get(StringDecoder.decode(new byte[] {}, 233));
		hidden = (Integer)  values.get(StringDecoder2.decode(new byte[] {}, 184));

		// Since label is never read from the map, a weight other than 0 overwrites the map's label
		// entry with null.
		buildLabel();
	}
}
