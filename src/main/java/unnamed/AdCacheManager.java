/*
 * Keeps loaded ad loaders keyed by position ID, each with a load timestamp, and limits how many
 * loads run at once. cacheAd and cacheAds go through doCacheAd. It skips positions that are cached
 * and unexpired or already loading, and it queues requests when MAX_CACHE_SIZE loads are running;
 * otherwise it starts an AdWorker. Each load's success or failure frees its slot, starts the next
 * waiting request and may trigger an expiry sweep. Callers take an entry out with takeLoader.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdCacheManager {
    /**
     * 日志标识
     */
    public static final String TAG = "AdCacheManager";

    /**
     * Limits loads running at the same time (entries in cachingAds), not the number of stored
     * loaders; a sixth request while five are loading goes to waitingQueue.
     */
    public static final int MAX_CACHE_SIZE = 5;


    /**
     * 默认缓存的时间，45分钟超时
     */
    public static long CACHE_VALID_DURATION = TimeUnit.MINUTES.toMillis(45);


    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public volatile static AdCacheManager instance;

    /**
     * 上次检查是否有广告缓存超时的时间
     */
    public volatile long lastCheckTime;

    /**
     * 用于存放加载好了的广告对象
     */
    public ConcurrentMap<String, AdLoader> loaderCache = new ConcurrentHashMap<>();

    /**
     * 广告对象的加载时间
     */
    public ConcurrentMap<String, Long> cacheTimeMap = new ConcurrentHashMap<>();

    /**
     * 正在缓存中的广告请求，根据这个判断是否需要重新加载广告
     */
    public volatile Set<AdRequest> cachingAds = new HashSet<>();

    /**
     * Guards adds to, removals from and scans of cachingAds, which is a plain HashSet; loaderCache
     * and cacheTimeMap are concurrent maps and are not locked.
     */
    public ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 等待缓存的广告信息
     */
    public Queue<AdRequest> waitingQueue = new LinkedBlockingQueue<>();


    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }


    /**
     * 批量缓存广告
     *
     * @param activity    activity
     * @param positionIds 广告位ID数组
     */
    public void cacheAds(Activity activity, List<String> positionIds) {
        // A null or empty list does nothing; each ID is wrapped in a new AdRequest and passes the
        // same checks as a single cacheAd call.
        if (positionIds == null || positionIds.isEmpty()) {
            return;
        }
        for (String id : positionIds) {
            cacheAd(activity, new AdRequest(id));
        }
    }

    /**
     * 根据广告位ID，删除缓存中的广告位广告信息
     *
     * @param position 广告位ID
     */
    public final void removeCachingByPosition(String position) {
        lock.writeLock().lock();
        try {
            // Matches by position string, not by AdRequest equality, so every in-flight request
            // for the position is dropped; they are removed after the loop so the set is not
            // changed while it is being iterated.
            List<AdRequest> deleteList = new ArrayList<>();
            for (AdRequest adRequest : cachingAds) {
                if (adRequest.getPosition().equals(position)) {
                    deleteList.add(adRequest);
                }
            }
            cachingAds.removeAll(deleteList);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 缓存下一个广告
     */
    public final void cacheNextWaitingAd() {
        // 顺便从等待队列中加载广告
        Activity activity = ActivityStack.getTopActivity();
        // With no top activity nothing is polled, so waiting requests stay queued until a later
        // call.
        if (activity != null) {
            // 跳过已缓存或正在缓存的，直到有一个开始缓存
            int caching = cachingAds.size();
            AdRequest adRequest;
            // Stops once a poll changes the size of cachingAds, meaning one load started. Example:
            // two loads are running and the first polled position is still cached and unexpired,
            // so doCacheAd returns without adding and the size stays 2; the next request is then
            // polled. Requests with an empty position are discarded.
            while (cachingAds.size() == caching && caching < MAX_CACHE_SIZE && (adRequest = waitingQueue.poll()) != null) {
                if (!TextUtils.isEmpty(adRequest.getPosition())) {
                    cacheAd(activity, adRequest);
                }
            }
        }
    }

    /**
     * 根据广告位信息，判读本次广告是否在缓存中
     *
     * @param adRequest adRequest
     * @return true : 该广告位的广告正在缓存中，不用在缓存了
     * false : 该广告位的广告不在缓存中
     */
    public final boolean isCaching(AdRequest adRequest) {
        lock.readLock().lock();
        try {
            for (AdRequest cachingAdRequest : cachingAds) {
                // Compares positions, so two distinct requests for one position count as the same
                // load; every entry in cachingAds needs a non-null position.
                if (cachingAdRequest.getPosition().equals(adRequest.getPosition())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 加载广告缓存
     *
     * @param activity Activity
     * @param request  请求对象
     */
    public void doCacheAd(final Activity activity, final AdRequest request, final boolean isCacheFull) {
        if (activity == null || activity.getApplicationContext() == null) {
            AdLog.warn(null, "cache ad but activity is null");
            return;
        }

        final String position = request.getPosition();

        AdLoader strategyLoader = loaderCache.get(position);

        // A stored but expired loader does not block a reload; on success the new loader replaces
        // it.
        if (strategyLoader != null
                && !isExpired(position)) {
            // 如果缓存中该广告位对应的广告没过期，那直接不用缓存了
            AdLog.debug(TAG, "AdCacheManager -- 广告缓存没过期，position：" + position);
            return;
        }

        if (isCaching(request)) {
            AdLog.debug(TAG, "AdCacheManager -- 这个广告位正在缓存中, 不要重复缓存，position：" + position);
            return;
        }

        // Tested after the duplicate checks, so only a request that would otherwise have started
        // is queued; the same position can be queued more than once.
        if (cachingAds.size() >= MAX_CACHE_SIZE) {
            // 加上正在缓存的广告位数量，如果超过最大缓存数量，则先放进等待队列
            addToWaiting(request);
            AdLog.debug(TAG, "AdCacheManager -- 缓存队列满了，先等一下再缓存, 加入等待队列， position ：" + position);
            return;
        }

        AdLog.debug(TAG, "AdCacheManager -- 开始缓存广告，position：" + position);

        AdCallback adCallback = new AdCallback();
        adCallback.setCacheMode(true);
        // isCacheFull is only forwarded to the callback; cacheAd always passes false.
        adCallback.setCacheFull(isCacheFull);

        // 创建广告加载器，负责广告拉取
        final AdWorker adLoader = new AdWorker(activity, request, adCallback);

        // 广告加载监听
        adLoader.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                AdLoader loader = adLoader.getLoadedLoader();
                if (loader != null) {
                    // Stores the toCacheLoader() form and stamps the time that isExpired measures
                    // from; if the loaded loader is null, the slot is still freed below.
                    loaderCache.put(position, loader.toCacheLoader());
                    cacheTimeMap.put(position, System.currentTimeMillis());
                    AdLog.debug(TAG, "AdCacheManager -- 广告缓存成功，position：" + position);
                }
                // Must run before cacheNextWaitingAd, which only starts a request while fewer than
                // MAX_CACHE_SIZE loads are in flight.
                removeCachingByPosition(position);
                // 顺便从等待队列中加载广告
                cacheNextWaitingAd();

                // 检查缓存
                checkAndRefreshCache();
            }

            @Override
            public void onAdFailed(String errorMsg) {
                removeCachingByPosition(position);
                cacheNextWaitingAd();
                AdLog.error(TAG, "AdCacheManager -- 广告缓存失败，position：" + position);
                checkAndRefreshCache();
            }
        });
        // Marked as loading before load() so isCaching rejects a repeat request for this position
        // while the load runs.
        addCaching(request);
        adLoader.load();
    }

    /**
     * 每过一段时间，检查下缓存池里的广告
     */
    public final void checkAndRefreshCache() {

        long currentTime = System.currentTimeMillis();
        // Sweeps at most once per CACHE_VALID_DURATION, and only when no load is running and
        // nothing waits; lastCheckTime starts at 0, so the first idle call sweeps.
        if (currentTime - lastCheckTime < CACHE_VALID_DURATION
                || cachingAds.size() != 0
                || waitingQueue.size() != 0) {
            // 如果距离上次检查的时间，还不够间隔时间，那直接退出
            return;
        }

        AdLog.info(TAG, "==========缓存检查间隔时间到了，检查缓存池并更新=========");

        // Set before the sweep, so if there is no top activity the expired entries wait a full
        // interval for the next sweep.
        lastCheckTime = currentTime;
        // 检查缓存池中 广告位 对应的广告是否过期
        for (String position : loaderCache.keySet()) {
            if (loaderCache.get(position) != null && !isExpired(position)) {
                continue;
            }
            Activity activity = ActivityStack.getTopActivity();
            if (activity != null) {
                AdLoader loader = loaderCache.get(position);
                if (loader != null) {
                    // Reloads with the request held by the expired loader; doCacheAd sees the
                    // expired timestamp and goes ahead.
                    cacheAd(activity, loader.getAdRequest());
                }
            }

        }
    }

    /**
     * 移除缓存中的广告
     *
     * @param position 广告位ID
     * @param adLoader AdLoader，为了验证对象
     */
    public void removeLoader(String position, AdLoader adLoader) {
        AdLoader loader = loaderCache.get(position);
        // Reference comparison: only the exact stored instance is removed, so an old reference
        // cannot evict a newer loader for the same position. The timestamp in cacheTimeMap stays.
        if (loader == adLoader) {
            // 只有传递过来的广告和缓存里的广告是同一个广告的时候，移除缓存
            loaderCache.remove(position);
        }
    }

    /**
     * 判断广告是否过期
     *
     * @param position 广告位
     * @return true : 过期, 不可展示
     * false : 没过期
     */
    public final boolean isExpired(String position) {
        final Long cacheTime = cacheTimeMap.get(position);
        // A missing timestamp counts as expired. With 45 minutes (2,700,000 ms), a loader stored
        // at time t is expired from t + 2,700,000 onward, because the test is >=.
        return cacheTime == null || System.currentTimeMillis() - cacheTime >= CACHE_VALID_DURATION;
    }

    /**
     * 从广告缓存池中获取一条数据
     *
     * @param position 广告位ID
     * @return 广告加载器AdLoader
     */
    public AdLoader takeLoader(String position) {
        if (position == null) {
            return null;
        }

        // Only an unexpired loader is handed out, and it is removed so each cached loader is taken
        // once; its timestamp is left behind.
        AdLoader avalible = getValidLoader(position);
        if (avalible != null) {
            // 如果从缓存池里面获取到了广告，那么就将其从缓存池中移除
            return loaderCache.remove(position);
        }

        return null;
    }

    public final void addCaching(AdRequest adRequest) {
        lock.writeLock().lock();
        try {
            cachingAds.add(adRequest);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 广告缓存
     *
     * @param activity activity
     * @param request  广告信息
     */
    public void cacheAd(Activity activity, AdRequest request) {
        doCacheAd(activity, request, false);
    }

    /**
     * 获取可使用的广告对象
     *
     * @param position 广告位
     * @return 存在且未过期则返回，否则返回null
     */
    public AdLoader getValidLoader(String position) {
        AdLoader avalible = loaderCache.get(position);
        if (avalible != null
                && !isExpired(position)) {
            return avalible;
        }
        return null;
    }


    /**
     * 设置缓存时间
     *
     * @param duration 缓存时间
     */
    public void setCacheDuration(int duration) {
        // Converts minutes to milliseconds, e.g. 30 becomes 1,800,000; the static value also sets
        // the sweep interval and applies to loaders already stored.
        CACHE_VALID_DURATION = TimeUnit.MINUTES.toMillis(duration);
    }

    public final void addToWaiting(AdRequest request) {
        // Unbounded FIFO with no duplicate check; doCacheAd filters a request only when it is
        // polled.
        waitingQueue.add(request);
    }
}
