/*
 * Supplies the project database's thirteen DAO objects and the schema details its base class asks
 * for. Each DAO is created on first request and cached in a volatile field, using double-checked
 * locking on this instance so concurrent callers share one object. d() hands the thirteen table
 * names and two empty maps to R1.m_2, m() maps each DAO class to an empty list, and h() and l()
 * return fresh empty collections.
 */
package com.galdafen.droid.gifmaker.data.projectDB;

import R1.H_2;

import app.db.schema.ProjectDatabaseCallback;

import app.data.dao.AdjustmentDao;
import app.data.dao.BackgroundDao;
import app.data.dao.BorderDao;
import app.data.dao.CanvasDataDao;
import app.data.dao.CropDataDao;
import app.data.dao.DirectionDao;
import app.data.dao.FilterDao;
import app.data.dao.FpsDataDao;
import app.data.dao.ProjectInfoDao;
import app.data.dao.RotateFlipDao;
import app.data.dao.SourceContainerDao;
import app.data.dao.StickerDao;
import app.data.dao.TrimDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Each DAO field stays null until its getter first runs; volatile makes the write done inside
    * the synchronized block visible to the unlocked null check at the top of the getter.
    */
   public volatile AdjustmentDao adjustmentDao;
   public volatile BackgroundDao backgroundDao;
   public volatile BorderDao borderDao;
   public volatile CanvasDataDao canvasDataDao;
   public volatile CropDataDao cropDataDao;
   public volatile DirectionDao directionDao;
   public volatile FilterDao filterDao;
   public volatile FpsDataDao fpsDataDao;
   public volatile ProjectInfoDao projectInfoDao;
   public volatile RotateFlipDao rotateFlipDao;
   public volatile SourceContainerDao sourceContainerDao;
   public volatile StickerDao stickerDao;
   public volatile TrimDao trimDao;

   @Override
   public final List h(LinkedHashMap autoMigrationSpecs) {
      return new ArrayList();
   }

   @Override
   public final Set l() {
      return new HashSet();
   }

   @Override
   public final H_2 e() {
      return new ProjectDatabaseCallback(this);
   }

   @Override
   public final R1.m_2 d() {
      // Both maps are created empty with zero initial capacity and passed on unchanged.
      HashMap shadowTablesMap = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // The thirteen table names follow the two maps in this order. Three of them use
      // underscore-wrapped names (_rotate_flip_data_table_, _canvas_data_table_,
      // _crop_data_table_), so those exact strings, not the DAO names, identify those tables.
      return new R1.m_2(this, shadowTablesMap, viewTables, "project_info", "source_container", "fps_data", "direction", "_rotate_flip_data_table_", "adjustment", "filter", "background", "_canvas_data_table_", "_crop_data_table_", "border", "sticker", "trim");
   }

   @Override
   public final Map m() {
      // Builds a new HashMap on each call with thirteen keys, one per DAO getter below, each
      // mapped to an immutable empty list; iteration order does not follow the put order.
      Map _result = new HashMap();
      _result.put(DirectionDao.class, Collections.emptyList());
      _result.put(ProjectInfoDao.class, Collections.emptyList());
      _result.put(SourceContainerDao.class, Collections.emptyList());
      _result.put(FpsDataDao.class, Collections.emptyList());
      _result.put(RotateFlipDao.class, Collections.emptyList());
      _result.put(AdjustmentDao.class, Collections.emptyList());
      _result.put(FilterDao.class, Collections.emptyList());
      _result.put(BackgroundDao.class, Collections.emptyList());
      _result.put(CanvasDataDao.class, Collections.emptyList());
      _result.put(CropDataDao.class, Collections.emptyList());
      _result.put(BorderDao.class, Collections.emptyList());
      _result.put(StickerDao.class, Collections.emptyList());
      _result.put(TrimDao.class, Collections.emptyList());
      return _result;
   }

   @Override
   public final DirectionDao getDirectionDao() {
      // Fast path: once the field is set, reads skip the lock entirely.
      if (this.directionDao != null) {
         return this.directionDao;
      }
      DirectionDao dao;
      // Locks on this database, the same monitor all thirteen getters use, then checks again
      // because another thread may have created the DAO after the unlocked check. Without the
      // recheck, two instances could be built and one would overwrite the other.
      synchronized (this) {
         if (this.directionDao == null) {
            this.directionDao = new DirectionDao(this);
         }
         // The value read under the lock is the one returned, so a caller never gets null.
         dao = this.directionDao;
      }
      return dao;
   }

   /**
    * Every getter below repeats this pattern. Several getter names differ from their field, for
    * example getMainProjectDao fills projectInfoDao and getRotateDao fills rotateFlipDao, so trace
    * them by field.
    */
   @Override
   public final ProjectInfoDao getMainProjectDao() {
      if (this.projectInfoDao != null) {
         return this.projectInfoDao;
      }
      ProjectInfoDao dao;
      synchronized (this) {
         if (this.projectInfoDao == null) {
            this.projectInfoDao = new ProjectInfoDao(this);
         }
         dao = this.projectInfoDao;
      }
      return dao;
   }

   @Override
   public final SourceContainerDao getSourceContainerDao() {
      if (this.sourceContainerDao != null) {
         return this.sourceContainerDao;
      }
      SourceContainerDao dao;
      synchronized (this) {
         if (this.sourceContainerDao == null) {
            this.sourceContainerDao = new SourceContainerDao(this);
         }
         dao = this.sourceContainerDao;
      }
      return dao;
   }

   @Override
   public final FpsDataDao getFpsDao() {
      if (this.fpsDataDao != null) {
         return this.fpsDataDao;
      }
      FpsDataDao dao;
      synchronized (this) {
         if (this.fpsDataDao == null) {
            this.fpsDataDao = new FpsDataDao(this);
         }
         dao = this.fpsDataDao;
      }
      return dao;
   }

   @Override
   public final AdjustmentDao getAdjustmentDao() {
      if (this.adjustmentDao != null) {
         return this.adjustmentDao;
      }
      AdjustmentDao dao;
      synchronized (this) {
         if (this.adjustmentDao == null) {
            this.adjustmentDao = new AdjustmentDao(this);
         }
         dao = this.adjustmentDao;
      }
      return dao;
   }

   @Override
   public final RotateFlipDao getRotateDao() {
      if (this.rotateFlipDao != null) {
         return this.rotateFlipDao;
      }
      RotateFlipDao dao;
      synchronized (this) {
         if (this.rotateFlipDao == null) {
            this.rotateFlipDao = new RotateFlipDao(this);
         }
         dao = this.rotateFlipDao;
      }
      return dao;
   }

   @Override
   public final FilterDao getFilterDao() {
      if (this.filterDao != null) {
         return this.filterDao;
      }
      FilterDao dao;
      synchronized (this) {
         if (this.filterDao == null) {
            this.filterDao = new FilterDao(this);
         }
         dao = this.filterDao;
      }
      return dao;
   }

   @Override
   public final BackgroundDao getBackgroundDao() {
      if (this.backgroundDao != null) {
         return this.backgroundDao;
      }
      BackgroundDao dao;
      synchronized (this) {
         if (this.backgroundDao == null) {
            this.backgroundDao = new BackgroundDao(this);
         }
         dao = this.backgroundDao;
      }
      return dao;
   }

   @Override
   public final CanvasDataDao getCanvasDao() {
      if (this.canvasDataDao != null) {
         return this.canvasDataDao;
      }
      CanvasDataDao dao;
      synchronized (this) {
         if (this.canvasDataDao == null) {
            this.canvasDataDao = new CanvasDataDao(this);
         }
         dao = this.canvasDataDao;
      }
      return dao;
   }

   @Override
   public final CropDataDao getCropDao() {
      if (this.cropDataDao != null) {
         return this.cropDataDao;
      }
      CropDataDao dao;
      synchronized (this) {
         if (this.cropDataDao == null) {
            this.cropDataDao = new CropDataDao(this);
         }
         dao = this.cropDataDao;
      }
      return dao;
   }

   @Override
   public final BorderDao getBorderDao() {
      if (this.borderDao != null) {
         return this.borderDao;
      }
      BorderDao dao;
      synchronized (this) {
         if (this.borderDao == null) {
            this.borderDao = new BorderDao(this);
         }
         dao = this.borderDao;
      }
      return dao;
   }

   @Override
   public final StickerDao getStickerDao() {
      if (this.stickerDao != null) {
         return this.stickerDao;
      }
      StickerDao dao;
      synchronized (this) {
         if (this.stickerDao == null) {
            this.stickerDao = new StickerDao(this);
         }
         dao = this.stickerDao;
      }
      return dao;
   }

   @Override
   public final TrimDao getTrimDao() {
      if (this.trimDao != null) {
         return this.trimDao;
      }
      TrimDao dao;
      synchronized (this) {
         if (this.trimDao == null) {
            this.trimDao = new TrimDao(this);
         }
         dao = this.trimDao;
      }
      return dao;
   }
}
