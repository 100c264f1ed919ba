/*
 * LitePalSupport subclass holding a title and path that must not be null, plus an int type, all
 * reached through getters and setters. The three-argument constructor, setTitle and setPath reject
 * null. The no-argument constructor passes mask 7 to the mask constructor, giving an empty title,
 * an empty path and type 0.
 */
package tai.mengzhu.circle.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.litepal.crud.LitePalSupport;

public final class DocumentModel extends LitePalSupport {
    public DocumentModel() {
        this(null, null, 0, 7, null);
    }

    public DocumentModel(String title, String path, int type) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(path, "path");
        this.title = title;
        this.path = path;
        this.type = type;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final void setPath(String path) {
        Intrinsics.checkNotNullParameter(path, "<set-?>");
        this.path = path;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public DocumentModel(String title, String path, int type, int mask, DefaultConstructorMarker marker) {
        // Each set bit replaces its argument with a default: bit 1 sets title to "", bit 2 sets
        // path to "", and bit 4 sets type to 0, so mask 5 keeps only the given path.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : path, (mask & 4) != 0 ? 0 : type);
    }

    private String title;
    private String path;
    private int type;
}
