/*
 * Supplies Room's delete adapter with both halves of one statement: createQuery gives the SQL for
 * the table chosen by $_id, and bind fills its single placeholder from the entity passed in. One
 * instance serves one table, so the same id drives both methods. The entity handed to bind must be
 * the class that id expects, or its cast throws ClassCastException. Every row carrying the
 * entity's project id is removed, not just one.
 */
package app.data.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import app.borders.BorderData;
import app.crop.CropData;
import app.db.schema.StickerData;
import app.editor.adjustment.AdjustmentData;
import app.fps.FpsData;
import app.gifmaker.speed.DirectionData;
import background.BackgroundData;
import canvas.CanvasData;
import edit.rotateflip.RotateFlipData;
import editor.source.SourceContainer;
import filter.FilterData;
import project.Draft;
import trim.GridState;

/**
 * Deletes the row of one editor table by its project id.
 */
public final class ProjectIdDeleteStatement extends EntityDeleteOrUpdateAdapter {
    /**
     * Fixed at construction; it selects both the table and the entity class. Ids 0 to 11 run in
     * the same order in both switches: adjustment, background, border, canvas, crop, direction,
     * filter, fps, trim, project info, rotate-flip, source container. Any other value, negative
     * ones included, falls to sticker.
     */
    public final int $_id;

    public ProjectIdDeleteStatement(int id) {
        super();
        this.$_id = id;
    }

    /**
     * Binds the entity's project id to parameter 1, the only placeholder, since SQLite numbers
     * parameters from 1. For example, id 7 with an FpsData whose projectId is 42 deletes from
     * fps_data where project_id = 42.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object object) {
        switch (this.$_id) {
            case 0: {
                Long projectId = ((AdjustmentData) object).projectId;
                // A null project id is bound as SQL NULL. Because project_id = NULL is never true
                // in SQL, the delete then removes no rows rather than failing.
                if (projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, projectId);
                }
                return;
            }
            case 1: {
                Long projectId = ((BackgroundData) object).projectId;
                if (projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, projectId);
                }
                return;
            }
            case 2: {
                Long projectId = ((BorderData) object).projectId;
                if (projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, projectId);
                }
                return;
            }
            case 3: {
                Long projectId = ((CanvasData) object).projectId;
                if (projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, projectId);
                }
                return;
            }
            case 4: {
                Long projectId = ((CropData) object).projectId;
                if (projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, projectId);
                }
                return;
            }
            case 5: {
                Long projectId = ((DirectionData) object).projectId;
                if (projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, projectId);
                }
                return;
            }
            case 6: {
                Long projectId = ((FilterData) object).projectId;
                if (projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, projectId);
                }
                return;
            }
            case 7: {
                Long projectId = ((FpsData) object).projectId;
                if (projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, projectId);
                }
                return;
            }
            case 8: {
                Long projectId = ((GridState) object).projectId;
                if (projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, projectId);
                }
                return;
            }
            case 9: {
                // The Draft entity is the one whose rows live in project_info, as case 9 of
                // createQuery shows.
                Long projectId = ((Draft) object).projectId;
                if (projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, projectId);
                }
                return;
            }
            case 10: {
                Long projectId = ((RotateFlipData) object).projectId;
                if (projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, projectId);
                }
                return;
            }
            case 11: {
                Long projectId = ((SourceContainer) object).projectId;
                if (projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, projectId);
                }
                return;
            }
            // Every id other than 0 to 11 lands here, so an unexpected id paired with a
            // non-sticker entity fails at this cast.
            default: {
                Long projectId = ((StickerData) object).projectId;
                if (projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, projectId);
                }
                return;
            }
        }
    }

    /**
     * Returns the text Room prepares for this adapter. Table names must match the entity tables
     * exactly, including the underscore-wrapped ones for canvas, crop and rotate-flip data, or
     * SQLite rejects the statement when it is prepared.
     */
    @Override
    public final String createQuery() {
        switch (this.$_id) {
            case 0: {
                return "DELETE FROM `adjustment` WHERE `project_id` = ?";
            }
            case 1: {
                return "DELETE FROM `background` WHERE `project_id` = ?";
            }
            case 2: {
                return "DELETE FROM `border` WHERE `project_id` = ?";
            }
            case 3: {
                return "DELETE FROM `_canvas_data_table_` WHERE `project_id` = ?";
            }
            case 4: {
                return "DELETE FROM `_crop_data_table_` WHERE `project_id` = ?";
            }
            case 5: {
                return "DELETE FROM `direction` WHERE `project_id` = ?";
            }
            case 6: {
                return "DELETE FROM `filter` WHERE `project_id` = ?";
            }
            case 7: {
                return "DELETE FROM `fps_data` WHERE `project_id` = ?";
            }
            case 8: {
                return "DELETE FROM `trim` WHERE `project_id` = ?";
            }
            case 9: {
                // Only the project_info row is deleted here. Other tables holding the same project
                // id are left alone, and each needs its own adapter call.
                return "DELETE FROM `project_info` WHERE `project_id` = ?";
            }
            case 10: {
                return "DELETE FROM `_rotate_flip_data_table_` WHERE `project_id` = ?";
            }
            case 11: {
                return "DELETE FROM `source_container` WHERE `project_id` = ?";
            }
            default: {
                return "DELETE FROM `sticker` WHERE `project_id` = ?";
            }
        }
    }
}
