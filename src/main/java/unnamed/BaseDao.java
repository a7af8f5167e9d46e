package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads rows of one table into objects; fromCursor reads the row the cursor stands on.
 */
public abstract class BaseDao<T> {
    private final SQLiteDatabase database;

    protected BaseDao(SQLiteDatabase database) {
        this.database = database;
    }

    public abstract T fromCursor(Cursor cursor);

    public abstract String getTableName();

    public abstract String[] getColumns();

    public abstract String getLogTag();

    protected int getColumnIndex(Cursor cursor, int index) {
        return cursor.getColumnIndexOrThrow(getColumns()[index]);
    }

    public T findOneBy(String column, String value) {
        return findOneByColumns(new String[] {column}, new String[] {value});
    }

    public T findOneByColumns(String[] columns, String[] values) {
        Cursor cursor = query(columns, values);
        try {
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public List<T> findAllBy(String column, String value) {
        List<T> result = new ArrayList<>();
        Cursor cursor = query(new String[] {column}, new String[] {value});
        try {
            while (cursor.moveToNext()) {
                T item = fromCursor(cursor);
                if (item != null) {
                    result.add(item);
                }
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private Cursor query(String[] columns, String[] values) {
        StringBuilder selection = new StringBuilder();
        for (String column : columns) {
            if (selection.length() > 0) {
                selection.append(" AND ");
            }
            selection.append(column).append(" = ?");
        }
        return database.query(getTableName(), getColumns(), selection.toString(), values, null, null, null);
    }
}
