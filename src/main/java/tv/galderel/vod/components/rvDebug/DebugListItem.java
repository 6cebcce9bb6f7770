/*
 * Holds one debug entry that cannot be changed after construction: a type (0 marks a leaf
 * key/value row in the adapter), a key and a value.
 */
package tv.galderel.vod.components.rvDebug;

public class DebugListItem {
	private int type;
	private String key;
	private String value;

	public DebugListItem(int type, String key, String value) {
		super();
		this.type = type;
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public int getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
