// Stand-in for LitePal's LitePalSupport.
package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

public class LitePalSupport {

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                if (!field.getName().equals("id")) {
                    values.put(field.getName(), field.get(this) == null ? null : field.get(this).toString());
                }
            }
            // This always inserts a new row, while LitePal's save() updates the existing row of a
            // model that was already saved.
            long id = LitePal.database.insert(LitePal.table(getClass()), null, values);
            for (Field field : LitePal.columns(getClass())) {
                if (field.getName().equals("id")) {
                    field.set(this, field.getType().getSimpleName().matches("int|Integer") ? (Object) (int) id : id);
                }
            }
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
