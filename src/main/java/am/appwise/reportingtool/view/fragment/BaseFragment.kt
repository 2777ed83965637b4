package am.appwise.reportingtool.view.fragment

import am.appwise.reportingtool.view.activity.BaseActivity
import android.support.v4.app.Fragment

/**
 * Shared parent for these fragments; they are hosted by a BaseActivity.
 */
abstract class BaseFragment : Fragment() {

    open val baseActivity: BaseActivity
        get() = activity as BaseActivity
}
