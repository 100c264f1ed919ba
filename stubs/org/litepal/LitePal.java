// Stand-in for LitePal: a SQLite table per model class, a column per field, "id" the row id.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    public static SQLiteDatabase database;
    private final String orderBy;

    private LitePal(String orderBy) {
        this.orderBy = orderBy;
    }

    public static void initialize(Context context) {
        // The database name is fixed in this stub, unlike LitePal, which takes it from
        // litepal.xml.
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    public static LitePal order(String orderBy) {
        return new LitePal(orderBy);
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = database.query(table(modelClass), null, null, null, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T model = modelClass.newInstance();
                for (Field field : columns(modelClass)) {
                    String value = cursor.getString(cursor.getColumnIndex(field.getName()));
                    String type = field.getType().getSimpleName();
                    field.set(model, value == null || type.equals("String") ? value
                            : type.matches("int|Integer") ? (Object) Integer.valueOf(value) : Long.valueOf(value));
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }

    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            // Only String, int and long fields become columns in this stub, while LitePal also
            // maps boolean, float, double, Date and other types, which are neither saved nor
            // loaded here.
            if (field.getType().getSimpleName().matches("String|int|Integer|long|Long") && !java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static String table(Class<?> modelClass) {
        String name = modelClass.getSimpleName().toLowerCase();
        String sql = "create table if not exists " + name + " (id integer primary key autoincrement";
        for (Field field : columns(modelClass)) {
            sql += field.getName().equals("id") ? "" : ", " + field.getName();
        }
        database.execSQL(sql + ")");
        return name;
    }
}
