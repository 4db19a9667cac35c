/*
 * Serves as the body Room runs on a connection for a lookup that yields at most one entity. invoke
 * prepares $sql, lets the arguments' binding function fill its placeholders, steps once, and hands
 * the positioned row to the matching reader. The id uses the same numbering as
 * ProjectIdDeleteStatement: 0 is adjustment, 9 is project info, and any value past 11 is sticker.
 */
package app.data.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import core.BaseDao;
import app.fps.FpsData;
import canvas.CanvasData;
import project.EditData;
import androidx.room.RoomRawQuery;

import kotlin.jvm.functions.Function1;

/**
 * Runs a single-row query on a connection and maps the first row, if any, to its entity.
 */
public final class SqlRowMapper implements Function1 {
    /**
     * Chooses the entity reader. It is fixed per instance, so one mapper only ever reads one
     * entity type.
     */
    public final int $_id;
    /**
     * SQL text, prepared anew on every invoke; its placeholders must match what the binding
     * function sets.
     */
    public final String $sql;
    /**
     * Carries the binding function that fills the prepared statement's parameters before the first
     * step.
     */
    public final RoomRawQuery arguments;

    public SqlRowMapper(BaseDao abstractHelper, String string, RoomRawQuery queryArguments, int id) {
        this.$_id = id;
        this.$sql = string;
        this.arguments = queryArguments;
    }

    /**
     * Every branch follows the same order: prepare, bind, step, read, close. Binding must come
     * before step, because stepping runs the query with whatever is bound. Only one step is taken,
     * so rows after the first are never read, and the finally block closes the statement whether
     * the reader returns or throws.
     */
    @Override
    public final Object invoke(Object object) {
        switch (this.$_id) {
            case 0: {
                SQLiteStatement statement = ((SQLiteConnection) object).prepare(this.$sql);
                try {
                    this.arguments.getBindingFunction().invoke(statement);
                    // step returns false when the query matches no row, so null here means not
                    // found rather than an error.
                    return statement.step() ? AdjustmentDao.readAdjustment(statement) : null;
                } finally {
                    statement.close();
                }
            }
            case 1: {
                SQLiteStatement statement = ((SQLiteConnection) object).prepare(this.$sql);
                try {
                    this.arguments.getBindingFunction().invoke(statement);
                    return statement.step() ? BackgroundDao.readBackground(statement) : null;
                } finally {
                    statement.close();
                }
            }
            case 2: {
                SQLiteStatement statement = ((SQLiteConnection) object).prepare(this.$sql);
                try {
                    this.arguments.getBindingFunction().invoke(statement);
                    return statement.step() ? BorderDao.readBorder(statement) : null;
                } finally {
                    statement.close();
                }
            }
            case 3: {
                SQLiteStatement statement = ((SQLiteConnection) object).prepare(this.$sql);
                Object result;
                try {
                    this.arguments.getBindingFunction().invoke(statement);
                    // Canvas data is read inline rather than through a DAO reader. Each column is
                    // looked up by name, and getColumnIndex gives -1 when the result set lacks
                    // that column.
                    boolean hasRow = statement.step();
                    Long projectId = null;
                    result = null;
                    if (hasRow) {
                        int ratioIndex = SQLiteStatementUtil.getColumnIndex(statement, "ratio");
                        int ratioIdIndex = SQLiteStatementUtil.getColumnIndex(statement, "ratioId");
                        int projectIdIndex = SQLiteStatementUtil.getColumnIndex(statement, "project_id");
                        // A missing column falls back to 0. ratio is read as a double and narrowed
                        // to float, so a stored 1.7777777777 comes back as the nearest float,
                        // about 1.7777778.
                        float ratio = ratioIndex == -1 ? 0.0F : (float) statement.getDouble(ratioIndex);
                        int ratioId = ratioIdIndex == -1 ? 0 : (int) statement.getLong(ratioIdIndex);
                        // For a row with ratio 1.5, ratioId 2 and project_id 7, this yields
                        // CanvasData(1.5f, 2) with projectId 7.
                        EditData data = new CanvasData(ratio, ratioId);
                        // When project_id is present but NULL, projectId is written as null. When
                        // the column is absent, the entity's projectId is left as the constructor
                        // set it.
                        if (projectIdIndex != -1) {
                            if (!statement.isNull(projectIdIndex)) {
                                projectId = statement.getLong(projectIdIndex);
                                result = projectId;
                            }
                            data.projectId = projectId;
                        }
                        // The entity, not the project id, is what this case returns.
                        result = data;
                    }
                } finally {
                    statement.close();
                }
                return result;
            }
            case 4: {
                SQLiteStatement statement = ((SQLiteConnection) object).prepare(this.$sql);
                try {
                    this.arguments.getBindingFunction().invoke(statement);
                    return statement.step() ? CropDataDao.Companion.readCropData(statement) : null;
                } finally {
                    statement.close();
                }
            }
            case 5: {
                SQLiteStatement statement = ((SQLiteConnection) object).prepare(this.$sql);
                try {
                    this.arguments.getBindingFunction().invoke(statement);
                    return statement.step() ? DirectionDao.Companion.readDirection(statement) : null;
                } finally {
                    statement.close();
                }
            }
            case 6: {
                SQLiteStatement statement = ((SQLiteConnection) object).prepare(this.$sql);
                try {
                    this.arguments.getBindingFunction().invoke(statement);
                    return statement.step() ? FilterDao.Companion.readFilter(statement) : null;
                } finally {
                    statement.close();
                }
            }
            case 7: {
                SQLiteStatement statement = ((SQLiteConnection) object).prepare(this.$sql);
                Object result;
                try {
                    this.arguments.getBindingFunction().invoke(statement);
                    boolean hasRow = statement.step();
                    Long projectId = null;
                    result = null;
                    if (hasRow) {
                        int fpsIndex = SQLiteStatementUtil.getColumnIndex(statement, "fps");
                        int projectIdIndex = SQLiteStatementUtil.getColumnIndex(statement, "project_id");
                        // Fps follows the canvas pattern: a query without an fps column still
                        // yields an FpsData, with fps 0.0.
                        float fps = fpsIndex == -1 ? 0.0F : (float) statement.getDouble(fpsIndex);
                        EditData data = new FpsData(fps);
                        if (projectIdIndex != -1) {
                            // Only a non-NULL project_id is copied: project_id 12 gives projectId
                            // 12, while NULL leaves it null.
                            if (!statement.isNull(projectIdIndex)) {
                                projectId = statement.getLong(projectIdIndex);
                                result = projectId;
                            }
                            data.projectId = projectId;
                        }
                        result = data;
                    }
                } finally {
                    statement.close();
                }
                return result;
            }
            case 8: {
                SQLiteStatement statement = ((SQLiteConnection) object).prepare(this.$sql);
                try {
                    this.arguments.getBindingFunction().invoke(statement);
                    return statement.step() ? TrimDao.Companion.readTrim(statement) : null;
                } finally {
                    statement.close();
                }
            }
            case 9: {
                SQLiteStatement statement = ((SQLiteConnection) object).prepare(this.$sql);
                try {
                    this.arguments.getBindingFunction().invoke(statement);
                    return statement.step() ? ProjectInfoDao.Companion.readProjectInfo(statement) : null;
                } finally {
                    statement.close();
                }
            }
            case 10: {
                SQLiteStatement statement = ((SQLiteConnection) object).prepare(this.$sql);
                try {
                    this.arguments.getBindingFunction().invoke(statement);
                    // Rotate-flip, source-container and sticker rows go to each DAO companion's
                    // fromCursor, which receives the statement already on the first row.
                    return statement.step() ? RotateFlipDao.Companion.fromCursor(statement) : null;
                } finally {
                    statement.close();
                }
            }
            case 11: {
                SQLiteStatement statement = ((SQLiteConnection) object).prepare(this.$sql);
                try {
                    this.arguments.getBindingFunction().invoke(statement);
                    return statement.step() ? SourceContainerDao.Companion.fromCursor(statement) : null;
                } finally {
                    statement.close();
                }
            }
            default: {
                SQLiteStatement statement = ((SQLiteConnection) object).prepare(this.$sql);
                try {
                    this.arguments.getBindingFunction().invoke(statement);
                    return statement.step() ? StickerDao.Companion.fromCursor(statement) : null;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
