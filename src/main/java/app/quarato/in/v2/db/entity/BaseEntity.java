/*
 * Base for row objects that turn their own fields into ContentValues, plus the content URI root
 * that the entities share. A subclass supplies get, which maps a column name to a field value, and
 * getContenValues calls it once for each requested column.
 */
package app.quarato.in.v2.db.entity;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.BaseColumns;

public abstract class BaseEntity {
    public static final String CONTENT_AUTHORITY = "app.quarato.in.v2.db.provider.data";
    public static final Uri BASE_CONTENT_URI = Uri
            .parse("content://" + CONTENT_AUTHORITY);

    protected abstract Object get(String columnName);

    /**
     * A null _id, matched ignoring case, is left out so the database assigns the key. Other nulls
     * are stored as explicit NULL, and values of unlisted types such as Float are skipped
     * silently.
     */
    public final ContentValues getContenValues(String[] columnNames) {
        ContentValues contentValues = new ContentValues();
        for (String key : columnNames) {
            Object obj = get(key);
            if (obj == null) {
                if (key.compareToIgnoreCase(BaseColumns._ID) != 0) {
                    contentValues.putNull(key);
                }
            } else if (obj instanceof String) {
                contentValues.put(key, (String) obj);
            } else if (obj instanceof Integer) {
                contentValues.put(key, (Integer) obj);
            } else if (obj instanceof Long) {
                contentValues.put(key, (Long) obj);
            } else if (obj instanceof Double) {
                contentValues.put(key, (Double) obj);
            } else if (obj instanceof Boolean) {
                contentValues.put(key, (Boolean) obj);
            }
        }
        return contentValues;
    }
}
