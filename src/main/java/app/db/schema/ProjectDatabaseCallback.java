/*
 * Defines and checks the SQLite schema for a project store where each editing setting lives in its
 * own table keyed by project_id. createAllTables issues the CREATE statements and writes the
 * identity hash, and dropAllTables removes the data tables. onValidateSchema rebuilds the expected
 * layout of every table and compares it, table by table, with what the open connection reports.
 * The open and pre-migration hooks pass the connection on to other components. The column lists in
 * createAllTables and onValidateSchema describe the same schema, so a change to one needs the
 * matching change in the other.
 */
package app.db.schema;

import common.CheckResult;

import dbhelper.OpenHelperDelegate;

import tableinfo.ExtrasWrapper;
import tableinfo.ShareSettingsFragment;

import app.util.AppUtils;
import appcontext.AppContextHolder;

import sqlite.DbConnection;

import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase_Impl;
import com.google.android.gms.internal.play_billing.s1_2;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Supplies the schema-specific callbacks that the OpenHelperDelegate base class invokes. Its only
 * state is the database reference it receives at construction.
 */
public final class ProjectDatabaseCallback extends OpenHelperDelegate {
    /**
     * Passes schema version 1 and two hash strings to the base class. The first string is the same
     * literal that createAllTables writes into room_master_table, so the two must change together.
     */
    public ProjectDatabaseCallback(AppDatabase_Impl database) {
        super(1, "9af536edb23f4caf08c980325f9ecb8c", "7045b2dbca63325079b87bf1b8f8f71f");
        this.database = database;
    }

    /**
     * Holds the database object that gets the connection when it opens. onOpen is the only place
     * in this class that reads it.
     */
    public final AppDatabase_Impl database;

    /**
     * Creates all thirteen data tables and the master table. Because every statement uses IF NOT
     * EXISTS, running it against a database that already has these tables leaves their contents
     * alone.
     */
    @Override
    public void createAllTables(DbConnection _db) {
        // project_info is the only table with an AUTOINCREMENT key, so it is the one that assigns
        // new project_id values. The other tables reuse that id as their own primary key.
        AppUtils.executeSql(_db,"CREATE TABLE IF NOT EXISTS `project_info` (`project_id` INTEGER PRIMARY KEY AUTOINCREMENT, `inputType` TEXT NOT NULL, `projectFolder` TEXT NOT NULL, `projectInputFramesFolder` TEXT NOT NULL, `originalFps` REAL NOT NULL, `frameWidth` INTEGER NOT NULL, `frameHeight` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `modifiedAt` TEXT NOT NULL)");
        // Here project_id is the whole primary key, so each project has at most one
        // source_container row. The same single-row-per-project layout repeats in every table
        // below.
        AppUtils.executeSql(_db,"CREATE TABLE IF NOT EXISTS `source_container` (`sourceList` TEXT NOT NULL, `imageDataSelectionStrategy` INTEGER NOT NULL, `project_id` INTEGER, PRIMARY KEY(`project_id`))");
        AppUtils.executeSql(_db,"CREATE TABLE IF NOT EXISTS `fps_data` (`fps` REAL NOT NULL, `project_id` INTEGER, PRIMARY KEY(`project_id`))");
        AppUtils.executeSql(_db,"CREATE TABLE IF NOT EXISTS `direction` (`direction` TEXT NOT NULL, `project_id` INTEGER, PRIMARY KEY(`project_id`))");
        // The SQL has no boolean type, so the two flip flags are stored as INTEGER NOT NULL, while
        // rotation is REAL.
        AppUtils.executeSql(_db,"CREATE TABLE IF NOT EXISTS `_rotate_flip_data_table_` (`isFlippedHorizontally` INTEGER NOT NULL, `isFlippedVertically` INTEGER NOT NULL, `rotation` REAL NOT NULL, `project_id` INTEGER, PRIMARY KEY(`project_id`))");
        AppUtils.executeSql(_db,"CREATE TABLE IF NOT EXISTS `adjustment` (`brightness` REAL NOT NULL, `contrast` REAL NOT NULL, `saturation` REAL NOT NULL, `sharpness` REAL NOT NULL, `temperature` REAL NOT NULL, `project_id` INTEGER, PRIMARY KEY(`project_id`))");
        // filterData has no NOT NULL constraint, so a project's filter row can exist with no
        // filter data while opacity is still required.
        AppUtils.executeSql(_db,"CREATE TABLE IF NOT EXISTS `filter` (`filterData` TEXT, `opacity` REAL NOT NULL, `project_id` INTEGER, PRIMARY KEY(`project_id`))");
        // colors, imageUri and imageResId may all be NULL. Only blur is required in a background
        // row.
        AppUtils.executeSql(_db,"CREATE TABLE IF NOT EXISTS `background` (`blur` REAL NOT NULL, `colors` TEXT, `imageUri` TEXT, `imageResId` INTEGER, `project_id` INTEGER, PRIMARY KEY(`project_id`))");
        AppUtils.executeSql(_db,"CREATE TABLE IF NOT EXISTS `_canvas_data_table_` (`ratio` REAL NOT NULL, `ratioId` INTEGER NOT NULL, `project_id` INTEGER, PRIMARY KEY(`project_id`))");
        AppUtils.executeSql(_db,"CREATE TABLE IF NOT EXISTS `_crop_data_table_` (`normalizedRect` TEXT NOT NULL, `ratio` REAL NOT NULL, `project_id` INTEGER, PRIMARY KEY(`project_id`))");
        AppUtils.executeSql(_db,"CREATE TABLE IF NOT EXISTS `border` (`border` REAL NOT NULL, `corner` REAL NOT NULL, `zoom` REAL NOT NULL, `borderColor` INTEGER NOT NULL, `project_id` INTEGER, PRIMARY KEY(`project_id`))");
        AppUtils.executeSql(_db,"CREATE TABLE IF NOT EXISTS `sticker` (`stickerList` TEXT NOT NULL, `canvasLayerSticker` TEXT NOT NULL, `project_id` INTEGER, PRIMARY KEY(`project_id`))");
        // Each end of the trim range is stored as three positions: within the input, within that
        // input's images, and within all images. All six are required integers.
        AppUtils.executeSql(_db,"CREATE TABLE IF NOT EXISTS `trim` (`startInputPosition` INTEGER NOT NULL, `startImagePositionInInput` INTEGER NOT NULL, `startImagePositionInTotalImages` INTEGER NOT NULL, `endInputPosition` INTEGER NOT NULL, `endImagePositionInInput` INTEGER NOT NULL, `endImagePositionInTotalImages` INTEGER NOT NULL, `project_id` INTEGER, PRIMARY KEY(`project_id`))");
        // The master table keeps one identity_hash per id. onValidateSchema does not check it, and
        // dropAllTables does not remove it.
        AppUtils.executeSql(_db,"CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites any existing row with id 42, so running createAllTables
        // again leaves a single row holding this hash.
        AppUtils.executeSql(_db,"INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9af536edb23f4caf08c980325f9ecb8c')");
    }

    /**
     * Drops the same thirteen tables that createAllTables creates, with IF EXISTS so that missing
     * tables do not raise an error. room_master_table is left in place.
     */
    @Override
    public void dropAllTables(DbConnection _db) {
        AppUtils.executeSql(_db,"DROP TABLE IF EXISTS `project_info`");
        AppUtils.executeSql(_db,"DROP TABLE IF EXISTS `source_container`");
        AppUtils.executeSql(_db,"DROP TABLE IF EXISTS `fps_data`");
        AppUtils.executeSql(_db,"DROP TABLE IF EXISTS `direction`");
        AppUtils.executeSql(_db,"DROP TABLE IF EXISTS `_rotate_flip_data_table_`");
        AppUtils.executeSql(_db,"DROP TABLE IF EXISTS `adjustment`");
        AppUtils.executeSql(_db,"DROP TABLE IF EXISTS `filter`");
        AppUtils.executeSql(_db,"DROP TABLE IF EXISTS `background`");
        AppUtils.executeSql(_db,"DROP TABLE IF EXISTS `_canvas_data_table_`");
        AppUtils.executeSql(_db,"DROP TABLE IF EXISTS `_crop_data_table_`");
        AppUtils.executeSql(_db,"DROP TABLE IF EXISTS `border`");
        AppUtils.executeSql(_db,"DROP TABLE IF EXISTS `sticker`");
        AppUtils.executeSql(_db,"DROP TABLE IF EXISTS `trim`");
    }

    @Override
    public void onCreate(DbConnection _db) {
    }

    /**
     * Forwards the opened connection to the database object, which is the only use of the stored
     * field.
     */
    @Override
    public void onOpen(DbConnection _db) {
        database.onConnectionOpened(_db);
    }

    @Override
    public void onPostMigrate(DbConnection _db) {
    }

    /**
     * Hands the connection to AppContextHolder before migration runs. The matching post-migration
     * hook does nothing.
     */
    @Override
    public void onPreMigrate(DbConnection _db) {
        AppContextHolder.prepareMigration(_db);
    }

    /**
     * Checks the thirteen tables in the same order as createAllTables and returns at the first one
     * that does not match, so tables after a mismatch are never examined. A failure result carries
     * a message with the expected and found descriptions. Only when every table matches does it
     * return a passing result with a null message.
     */
    @Override
    public CheckResult onValidateSchema(DbConnection _db) {
        // The initial capacity of 9 equals the number of columns in the project_info CREATE
        // statement. Every map below is sized the same way, for example 7 for trim.
        HashMap<String, ExtrasWrapper> _columnsProjectInfo=new HashMap<String, ExtrasWrapper>(9);
        // Across these entries, the final flag is true exactly for the columns declared NOT NULL.
        // The first argument is 1 only for project_id, which is the primary key.
        _columnsProjectInfo.put("project_id", new ExtrasWrapper(1,1,"project_id","INTEGER",null,false));
        _columnsProjectInfo.put("inputType", new ExtrasWrapper(0,1,"inputType","TEXT",null,true));
        _columnsProjectInfo.put("projectFolder", new ExtrasWrapper(0,1,"projectFolder","TEXT",null,true));
        _columnsProjectInfo.put("projectInputFramesFolder", new ExtrasWrapper(0,1,"projectInputFramesFolder","TEXT",null,true));
        _columnsProjectInfo.put("originalFps", new ExtrasWrapper(0,1,"originalFps","REAL",null,true));
        _columnsProjectInfo.put("frameWidth", new ExtrasWrapper(0,1,"frameWidth","INTEGER",null,true));
        _columnsProjectInfo.put("frameHeight", new ExtrasWrapper(0,1,"frameHeight","INTEGER",null,true));
        _columnsProjectInfo.put("createdAt", new ExtrasWrapper(0,1,"createdAt","TEXT",null,true));
        // puts the last column into the map and returns the foreign key set
        HashSet _foreignKeysProjectInfo = s1_2.r(_columnsProjectInfo, "modifiedAt", new ExtrasWrapper(0,1,"modifiedAt","TEXT",null,true), 0);
        // The index set is empty because none of the CREATE statements declare an index. Every
        // table below passes an empty index set in the same way.
        HashSet _indicesProjectInfo = new HashSet<>(0);
        // Bundles the table name, columns, foreign keys and indices into the expected description
        // that is compared below.
        final ShareSettingsFragment _infoProjectInfo = new ShareSettingsFragment("project_info", _columnsProjectInfo, _foreignKeysProjectInfo, _indicesProjectInfo);
        // Obtains the description of the table as it exists on this connection, looked up by the
        // same name used in the CREATE statement.
        final ShareSettingsFragment _existingProjectInfo = com.bumptech.glide.d_2.x(_db, "project_info");
        // Comparison relies on equals, so any difference in the column map, the foreign key set or
        // the index set counts as a mismatch.
        if (! _infoProjectInfo.equals(_existingProjectInfo)) {
            // Builds the failure message from the table name and a class path, followed by the
            // expected and found descriptions, so a log shows both layouts side by side.
            return new CheckResult(false, s1_2.k("project_info(com.galdafen.droid.gifmaker.data.projectData.MainProjectData).\n Expected:\n",
                    _infoProjectInfo, "\n Found:\n", _existingProjectInfo), 1);
        }
        // source_container has two value columns plus project_id, which gives the capacity of 3.
        // project_id goes in last through the same call used for modifiedAt above.
        HashMap<String, ExtrasWrapper> _columnsSourceContainer=new HashMap<String, ExtrasWrapper>(3);
        _columnsSourceContainer.put("sourceList", new ExtrasWrapper(0,1,"sourceList","TEXT",null,true));
        _columnsSourceContainer.put("imageDataSelectionStrategy", new ExtrasWrapper(0,1,"imageDataSelectionStrategy","INTEGER",null,true));
        // For every table after project_info, project_id is the entry added by this call. Its
        // flags match the project_info key: first argument 1 and nullable.
        HashSet _foreignKeysSourceContainer = s1_2.r(_columnsSourceContainer, "project_id", new ExtrasWrapper(1,1,"project_id","INTEGER",null,false), 0);
        HashSet _indicesSourceContainer = new HashSet<>(0);
        final ShareSettingsFragment _infoSourceContainer = new ShareSettingsFragment("source_container", _columnsSourceContainer, _foreignKeysSourceContainer, _indicesSourceContainer);
        final ShareSettingsFragment _existingSourceContainer = com.bumptech.glide.d_2.x(_db, "source_container");
        if (! _infoSourceContainer.equals(_existingSourceContainer)) {
            return new CheckResult(false, s1_2.k("source_container(com.galdafen.droid.gifmaker.editPage.manage.model.SourceContainer).\n Expected:\n",
                    _infoSourceContainer, "\n Found:\n", _existingSourceContainer), 1);
        }
        // fps_data holds a single required REAL value alongside the key, so the map needs 2 slots.
        HashMap<String, ExtrasWrapper> _columnsFpsData=new HashMap<String, ExtrasWrapper>(2);
        _columnsFpsData.put("fps", new ExtrasWrapper(0,1,"fps","REAL",null,true));
        HashSet _foreignKeysFpsData = s1_2.r(_columnsFpsData, "project_id", new ExtrasWrapper(1,1,"project_id","INTEGER",null,false), 0);
        HashSet _indicesFpsData = new HashSet<>(0);
        final ShareSettingsFragment _infoFpsData = new ShareSettingsFragment("fps_data", _columnsFpsData, _foreignKeysFpsData, _indicesFpsData);
        final ShareSettingsFragment _existingFpsData = com.bumptech.glide.d_2.x(_db, "fps_data");
        if (! _infoFpsData.equals(_existingFpsData)) {
            return new CheckResult(false, s1_2.k("fps_data(com.galdafen.droid.gifmaker.editPage.edit.fps.FpsData).\n Expected:\n", _infoFpsData,
                    "\n Found:\n", _existingFpsData), 1);
        }
        // direction stores its value as TEXT NOT NULL, so its entry's final flag is true.
        HashMap<String, ExtrasWrapper> _columnsDirection=new HashMap<String, ExtrasWrapper>(2);
        _columnsDirection.put("direction", new ExtrasWrapper(0,1,"direction","TEXT",null,true));
        HashSet _foreignKeysDirection = s1_2.r(_columnsDirection, "project_id", new ExtrasWrapper(1,1,"project_id","INTEGER",null,false), 0);
        HashSet _indicesDirection = new HashSet<>(0);
        final ShareSettingsFragment _infoDirection = new ShareSettingsFragment("direction", _columnsDirection, _foreignKeysDirection, _indicesDirection);
        final ShareSettingsFragment _existingDirection = com.bumptech.glide.d_2.x(_db, "direction");
        if (! _infoDirection.equals(_existingDirection)) {
            return new CheckResult(false, s1_2.k("direction(com.galdafen.droid.gifmaker.editPage.speed.DirectionData).\n Expected:\n",
                    _infoDirection, "\n Found:\n", _existingDirection), 1);
        }
        // The capacity of 4 covers the two flip flags, rotation and project_id. The flags are
        // checked as INTEGER, matching how they are stored.
        HashMap<String, ExtrasWrapper> _columnsRotateFlipDataTable=new HashMap<String, ExtrasWrapper>(4);
        _columnsRotateFlipDataTable.put("isFlippedHorizontally", new ExtrasWrapper(0,1,"isFlippedHorizontally","INTEGER",null,true));
        _columnsRotateFlipDataTable.put("isFlippedVertically", new ExtrasWrapper(0,1,"isFlippedVertically","INTEGER",null,true));
        _columnsRotateFlipDataTable.put("rotation", new ExtrasWrapper(0,1,"rotation","REAL",null,true));
        HashSet _foreignKeysRotateFlipDataTable = s1_2.r(_columnsRotateFlipDataTable, "project_id", new ExtrasWrapper(1,1,"project_id","INTEGER",null,false), 0);
        HashSet _indicesRotateFlipDataTable = new HashSet<>(0);
        final ShareSettingsFragment _infoRotateFlipDataTable = new ShareSettingsFragment("_rotate_flip_data_table_", _columnsRotateFlipDataTable, _foreignKeysRotateFlipDataTable, _indicesRotateFlipDataTable);
        final ShareSettingsFragment _existingRotateFlipDataTable = com.bumptech.glide.d_2.x(_db, "_rotate_flip_data_table_");
        if (! _infoRotateFlipDataTable.equals(_existingRotateFlipDataTable)) {
            return new CheckResult(false, s1_2.k("_rotate_flip_data_table_(com.galdafen.droid.gifmaker.editPage.edit.rotateFlip.RotateFlipData).\n Expected:\n",
                    _infoRotateFlipDataTable, "\n Found:\n", _existingRotateFlipDataTable), 1);
        }
        // adjustment has five required REAL columns plus the key, which gives the capacity of 6.
        HashMap<String, ExtrasWrapper> _columnsAdjustment=new HashMap<String, ExtrasWrapper>(6);
        _columnsAdjustment.put("brightness", new ExtrasWrapper(0,1,"brightness","REAL",null,true));
        _columnsAdjustment.put("contrast", new ExtrasWrapper(0,1,"contrast","REAL",null,true));
        _columnsAdjustment.put("saturation", new ExtrasWrapper(0,1,"saturation","REAL",null,true));
        _columnsAdjustment.put("sharpness", new ExtrasWrapper(0,1,"sharpness","REAL",null,true));
        _columnsAdjustment.put("temperature", new ExtrasWrapper(0,1,"temperature","REAL",null,true));
        HashSet _foreignKeysAdjustment = s1_2.r(_columnsAdjustment, "project_id", new ExtrasWrapper(1,1,"project_id","INTEGER",null,false), 0);
        HashSet _indicesAdjustment = new HashSet<>(0);
        final ShareSettingsFragment _infoAdjustment = new ShareSettingsFragment("adjustment", _columnsAdjustment, _foreignKeysAdjustment, _indicesAdjustment);
        final ShareSettingsFragment _existingAdjustment = com.bumptech.glide.d_2.x(_db, "adjustment");
        if (! _infoAdjustment.equals(_existingAdjustment)) {
            return new CheckResult(false, s1_2.k("adjustment(com.galdafen.droid.gifmaker.editPage.adjustment.AdjustmentData).\n Expected:\n",
                    _infoAdjustment, "\n Found:\n", _existingAdjustment), 1);
        }
        // filter is checked with three columns, and one of them may be NULL.
        HashMap<String, ExtrasWrapper> _columnsFilter=new HashMap<String, ExtrasWrapper>(3);
        // The false final flag matches filterData having no NOT NULL constraint in
        // createAllTables. If the flag is changed without changing the SQL, validation fails.
        _columnsFilter.put("filterData", new ExtrasWrapper(0,1,"filterData","TEXT",null,false));
        _columnsFilter.put("opacity", new ExtrasWrapper(0,1,"opacity","REAL",null,true));
        HashSet _foreignKeysFilter = s1_2.r(_columnsFilter, "project_id", new ExtrasWrapper(1,1,"project_id","INTEGER",null,false), 0);
        HashSet _indicesFilter = new HashSet<>(0);
        final ShareSettingsFragment _infoFilter = new ShareSettingsFragment("filter", _columnsFilter, _foreignKeysFilter, _indicesFilter);
        final ShareSettingsFragment _existingFilter = com.bumptech.glide.d_2.x(_db, "filter");
        if (! _infoFilter.equals(_existingFilter)) {
            return new CheckResult(false, s1_2.k("filter(com.galdafen.droid.gifmaker.editPage.filterEffect.dataNModel.FilterData).\n Expected:\n",
                    _infoFilter, "\n Found:\n", _existingFilter), 1);
        }
        // background is checked with five columns: blur, the three nullable ones and project_id.
        HashMap<String, ExtrasWrapper> _columnsBackground=new HashMap<String, ExtrasWrapper>(5);
        _columnsBackground.put("blur", new ExtrasWrapper(0,1,"blur","REAL",null,true));
        // colors, imageUri and imageResId all carry false as their final flag, matching their
        // nullable declarations.
        _columnsBackground.put("colors", new ExtrasWrapper(0,1,"colors","TEXT",null,false));
        _columnsBackground.put("imageUri", new ExtrasWrapper(0,1,"imageUri","TEXT",null,false));
        _columnsBackground.put("imageResId", new ExtrasWrapper(0,1,"imageResId","INTEGER",null,false));
        HashSet _foreignKeysBackground = s1_2.r(_columnsBackground, "project_id", new ExtrasWrapper(1,1,"project_id","INTEGER",null,false), 0);
        HashSet _indicesBackground = new HashSet<>(0);
        final ShareSettingsFragment _infoBackground = new ShareSettingsFragment("background", _columnsBackground, _foreignKeysBackground, _indicesBackground);
        final ShareSettingsFragment _existingBackground = com.bumptech.glide.d_2.x(_db, "background");
        if (! _infoBackground.equals(_existingBackground)) {
            return new CheckResult(false, s1_2.k("background(com.galdafen.droid.gifmaker.editPage.background.data.BackgroundData).\n Expected:\n",
                    _infoBackground, "\n Found:\n", _existingBackground), 1);
        }
        // The canvas table pairs a REAL ratio with an INTEGER ratioId, and both are required.
        HashMap<String, ExtrasWrapper> _columnsCanvasDataTable=new HashMap<String, ExtrasWrapper>(3);
        _columnsCanvasDataTable.put("ratio", new ExtrasWrapper(0,1,"ratio","REAL",null,true));
        _columnsCanvasDataTable.put("ratioId", new ExtrasWrapper(0,1,"ratioId","INTEGER",null,true));
        HashSet _foreignKeysCanvasDataTable = s1_2.r(_columnsCanvasDataTable, "project_id", new ExtrasWrapper(1,1,"project_id","INTEGER",null,false), 0);
        HashSet _indicesCanvasDataTable = new HashSet<>(0);
        final ShareSettingsFragment _infoCanvasDataTable = new ShareSettingsFragment("_canvas_data_table_", _columnsCanvasDataTable, _foreignKeysCanvasDataTable, _indicesCanvasDataTable);
        final ShareSettingsFragment _existingCanvasDataTable = com.bumptech.glide.d_2.x(_db, "_canvas_data_table_");
        if (! _infoCanvasDataTable.equals(_existingCanvasDataTable)) {
            return new CheckResult(false, s1_2.k("_canvas_data_table_(com.galdafen.droid.gifmaker.editPage.canvas.CanvasData).\n Expected:\n",
                    _infoCanvasDataTable, "\n Found:\n", _existingCanvasDataTable), 1);
        }
        // The crop rectangle is checked as TEXT NOT NULL, next to a required REAL ratio.
        HashMap<String, ExtrasWrapper> _columnsCropDataTable=new HashMap<String, ExtrasWrapper>(3);
        _columnsCropDataTable.put("normalizedRect", new ExtrasWrapper(0,1,"normalizedRect","TEXT",null,true));
        _columnsCropDataTable.put("ratio", new ExtrasWrapper(0,1,"ratio","REAL",null,true));
        HashSet _foreignKeysCropDataTable = s1_2.r(_columnsCropDataTable, "project_id", new ExtrasWrapper(1,1,"project_id","INTEGER",null,false), 0);
        HashSet _indicesCropDataTable = new HashSet<>(0);
        final ShareSettingsFragment _infoCropDataTable = new ShareSettingsFragment("_crop_data_table_", _columnsCropDataTable, _foreignKeysCropDataTable, _indicesCropDataTable);
        final ShareSettingsFragment _existingCropDataTable = com.bumptech.glide.d_2.x(_db, "_crop_data_table_");
        if (! _infoCropDataTable.equals(_existingCropDataTable)) {
            return new CheckResult(false, s1_2.k("_crop_data_table_(com.galdafen.droid.gifmaker.editPage.edit.crop.CropData).\n Expected:\n",
                    _infoCropDataTable, "\n Found:\n", _existingCropDataTable), 1);
        }
        // border has four required values, three REAL and one INTEGER color, plus the key, so the
        // capacity is 5.
        HashMap<String, ExtrasWrapper> _columnsBorder=new HashMap<String, ExtrasWrapper>(5);
        _columnsBorder.put("border", new ExtrasWrapper(0,1,"border","REAL",null,true));
        _columnsBorder.put("corner", new ExtrasWrapper(0,1,"corner","REAL",null,true));
        _columnsBorder.put("zoom", new ExtrasWrapper(0,1,"zoom","REAL",null,true));
        _columnsBorder.put("borderColor", new ExtrasWrapper(0,1,"borderColor","INTEGER",null,true));
        HashSet _foreignKeysBorder = s1_2.r(_columnsBorder, "project_id", new ExtrasWrapper(1,1,"project_id","INTEGER",null,false), 0);
        HashSet _indicesBorder = new HashSet<>(0);
        final ShareSettingsFragment _infoBorder = new ShareSettingsFragment("border", _columnsBorder, _foreignKeysBorder, _indicesBorder);
        final ShareSettingsFragment _existingBorder = com.bumptech.glide.d_2.x(_db, "border");
        if (! _infoBorder.equals(_existingBorder)) {
            return new CheckResult(false, s1_2.k("border(com.galdafen.droid.gifmaker.editPage.border.BorderData).\n Expected:\n", _infoBorder,
                    "\n Found:\n", _existingBorder), 1);
        }
        // Both sticker columns are required TEXT, so an empty sticker state still needs non-null
        // values in both.
        HashMap<String, ExtrasWrapper> _columnsSticker=new HashMap<String, ExtrasWrapper>(3);
        _columnsSticker.put("stickerList", new ExtrasWrapper(0,1,"stickerList","TEXT",null,true));
        _columnsSticker.put("canvasLayerSticker", new ExtrasWrapper(0,1,"canvasLayerSticker","TEXT",null,true));
        HashSet _foreignKeysSticker = s1_2.r(_columnsSticker, "project_id", new ExtrasWrapper(1,1,"project_id","INTEGER",null,false), 0);
        HashSet _indicesSticker = new HashSet<>(0);
        final ShareSettingsFragment _infoSticker = new ShareSettingsFragment("sticker", _columnsSticker, _foreignKeysSticker, _indicesSticker);
        final ShareSettingsFragment _existingSticker = com.bumptech.glide.d_2.x(_db, "sticker");
        if (! _infoSticker.equals(_existingSticker)) {
            return new CheckResult(false, s1_2.k("sticker(com.galdafen.droid.gifmaker.data.projectDB.StickerData).\n Expected:\n", _infoSticker,
                    "\n Found:\n", _existingSticker), 1);
        }
        // trim has six required INTEGER positions plus the key, which gives the capacity of 7, the
        // largest map after project_info.
        HashMap<String, ExtrasWrapper> _columnsTrim=new HashMap<String, ExtrasWrapper>(7);
        _columnsTrim.put("startInputPosition", new ExtrasWrapper(0,1,"startInputPosition","INTEGER",null,true));
        _columnsTrim.put("startImagePositionInInput", new ExtrasWrapper(0,1,"startImagePositionInInput","INTEGER",null,true));
        _columnsTrim.put("startImagePositionInTotalImages", new ExtrasWrapper(0,1,"startImagePositionInTotalImages","INTEGER",null,true));
        _columnsTrim.put("endInputPosition", new ExtrasWrapper(0,1,"endInputPosition","INTEGER",null,true));
        _columnsTrim.put("endImagePositionInInput", new ExtrasWrapper(0,1,"endImagePositionInInput","INTEGER",null,true));
        _columnsTrim.put("endImagePositionInTotalImages", new ExtrasWrapper(0,1,"endImagePositionInTotalImages","INTEGER",null,true));
        // trim is the last table both created and checked, so a match here is the final condition
        // before success.
        HashSet _foreignKeysTrim = s1_2.r(_columnsTrim, "project_id", new ExtrasWrapper(1,1,"project_id","INTEGER",null,false), 0);
        HashSet _indicesTrim = new HashSet<>(0);
        final ShareSettingsFragment _infoTrim = new ShareSettingsFragment("trim", _columnsTrim, _foreignKeysTrim, _indicesTrim);
        final ShareSettingsFragment _existingTrim = com.bumptech.glide.d_2.x(_db, "trim");
        if (! _infoTrim.equals(_existingTrim)) {
            return new CheckResult(false, s1_2.k("trim(com.galdafen.droid.gifmaker.editPage.edit.trim.ImageTrimData).\n Expected:\n",
                    _infoTrim, "\n Found:\n", _existingTrim), 1);
        }
        // This point is reached only after all thirteen comparisons have passed. The message is
        // null because there is nothing to report.
        return new CheckResult(true, null, 1);
    }

}
