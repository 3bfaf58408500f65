package action

import androidx.lifecycle.MutableLiveData

/**
 * An observable value of the form models (a [MutableLiveData] that starts with [initValue]).
 */
open class ActionList<T>(initValue: T? = null) : MutableLiveData<T>(initValue) {

    public override fun setValue(value: T?) {
        super.setValue(value)
    }

    fun set(value: T?) = setValue(value)

    fun update(value: T?) = setValue(value)

    fun updateValue(value: T?) = setValue(value)

    fun post(value: T?) = postValue(value)

    fun currentValue(): T? = value

    /** emits the current value again, so its observers run */
    fun refresh() = setValue(value)

    fun reset() = setValue(null)

    fun clear() = setValue(null)

    fun get(): T? = value
}
