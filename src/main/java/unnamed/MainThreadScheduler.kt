package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainThreadScheduler<T> : SchedulerBase<T>(Schedulers.computation(), AndroidSchedulers.mainThread()) {
}
