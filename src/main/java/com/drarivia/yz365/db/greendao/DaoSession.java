/*
 * Gives each of the seven entity types one DAO on a shared database, all built once in the
 * constructor from the configurations a DaoMaster registered. Each configuration is cloned before
 * use, so its identity cache belongs to this session alone and the master's map stays untouched
 * for later sessions. Entities are registered by class, so the base session's generic insert, load
 * and query calls find the right DAO, and clear empties every cache at once.
 */
package com.drarivia.yz365.db.greendao;

import com.drarivia.yz365.db.AbleSowBean;
import com.drarivia.yz365.db.BaseInfoBean;
import com.drarivia.yz365.db.EarmarkBean;
import com.drarivia.yz365.db.PhotoInfoBean;
import com.drarivia.yz365.db.PicBean;
import com.drarivia.yz365.db.SurveyInfo;
import com.drarivia.yz365.db.YuBaoBean;

import java.util.Map;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Session holding one DAO instance per entity of the schema.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies that hold each table's identity cache; clear works through these rather
     * than through the DAOs.
     */
    private final DaoConfig ableSowBeanDaoConfig;
    private final DaoConfig baseInfoBeanDaoConfig;
    private final DaoConfig earmarkBeanDaoConfig;
    private final DaoConfig photoInfoBeanDaoConfig;
    private final DaoConfig picBeanDaoConfig;
    private final DaoConfig surveyInfoDaoConfig;
    private final DaoConfig yuBaoBeanDaoConfig;

    private final AbleSowBeanDao ableSowBeanDao;
    private final BaseInfoBeanDao baseInfoBeanDao;
    private final EarmarkBeanDao earmarkBeanDao;
    private final PhotoInfoBeanDao photoInfoBeanDao;
    private final PicBeanDao picBeanDao;
    private final SurveyInfoDao surveyInfoDao;
    private final YuBaoBeanDao yuBaoBeanDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps two sessions from sharing and overwriting one
        // cache object. If the DaoMaster never registered the class, the lookup yields null and
        // the clone call throws.
        ableSowBeanDaoConfig = daoConfigMap.get(AbleSowBeanDao.class).clone();
        // The type passed to DaoMaster.newSession decides here whether loaded entities are cached
        // per key.
        ableSowBeanDaoConfig.initIdentityScope(type);

        baseInfoBeanDaoConfig = daoConfigMap.get(BaseInfoBeanDao.class).clone();
        baseInfoBeanDaoConfig.initIdentityScope(type);

        earmarkBeanDaoConfig = daoConfigMap.get(EarmarkBeanDao.class).clone();
        earmarkBeanDaoConfig.initIdentityScope(type);

        photoInfoBeanDaoConfig = daoConfigMap.get(PhotoInfoBeanDao.class).clone();
        photoInfoBeanDaoConfig.initIdentityScope(type);

        picBeanDaoConfig = daoConfigMap.get(PicBeanDao.class).clone();
        picBeanDaoConfig.initIdentityScope(type);

        surveyInfoDaoConfig = daoConfigMap.get(SurveyInfoDao.class).clone();
        surveyInfoDaoConfig.initIdentityScope(type);

        yuBaoBeanDaoConfig = daoConfigMap.get(YuBaoBeanDao.class).clone();
        yuBaoBeanDaoConfig.initIdentityScope(type);

        // Each DAO takes its cloned config, so its cache is the one that clear empties.
        ableSowBeanDao = new AbleSowBeanDao(ableSowBeanDaoConfig, this);
        baseInfoBeanDao = new BaseInfoBeanDao(baseInfoBeanDaoConfig, this);
        earmarkBeanDao = new EarmarkBeanDao(earmarkBeanDaoConfig, this);
        photoInfoBeanDao = new PhotoInfoBeanDao(photoInfoBeanDaoConfig, this);
        picBeanDao = new PicBeanDao(picBeanDaoConfig, this);
        surveyInfoDao = new SurveyInfoDao(surveyInfoDaoConfig, this);
        yuBaoBeanDao = new YuBaoBeanDao(yuBaoBeanDaoConfig, this);

        // Maps entity classes to DAOs so that session calls such as insert(entity) dispatch by the
        // entity's class.
        registerDao(AbleSowBean.class, ableSowBeanDao);
        registerDao(BaseInfoBean.class, baseInfoBeanDao);
        registerDao(EarmarkBean.class, earmarkBeanDao);
        registerDao(PhotoInfoBean.class, photoInfoBeanDao);
        registerDao(PicBean.class, picBeanDao);
        registerDao(SurveyInfo.class, surveyInfoDao);
        registerDao(YuBaoBean.class, yuBaoBeanDao);
    }
    
    /**
     * Empties the entity caches only; database rows are untouched, and later loads build new
     * objects from the database instead of returning cached ones.
     */
    public void clear() {
        ableSowBeanDaoConfig.clearIdentityScope();
        baseInfoBeanDaoConfig.clearIdentityScope();
        earmarkBeanDaoConfig.clearIdentityScope();
        photoInfoBeanDaoConfig.clearIdentityScope();
        picBeanDaoConfig.clearIdentityScope();
        surveyInfoDaoConfig.clearIdentityScope();
        yuBaoBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO made in the constructor, so repeated calls share one
     * cache.
     */
    public AbleSowBeanDao getAbleSowBeanDao() {
        return ableSowBeanDao;
    }

    public BaseInfoBeanDao getBaseInfoBeanDao() {
        return baseInfoBeanDao;
    }

    public EarmarkBeanDao getEarmarkBeanDao() {
        return earmarkBeanDao;
    }

    public PhotoInfoBeanDao getPhotoInfoBeanDao() {
        return photoInfoBeanDao;
    }

    public PicBeanDao getPicBeanDao() {
        return picBeanDao;
    }

    public SurveyInfoDao getSurveyInfoDao() {
        return surveyInfoDao;
    }

    public YuBaoBeanDao getYuBaoBeanDao() {
        return yuBaoBeanDao;
    }

}
