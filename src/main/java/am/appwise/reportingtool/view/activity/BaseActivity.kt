/*
 * Gives the library's activities a shared AppCompat base; its onCreate only defers to the
 * superclass.
 */
package am.appwise.reportingtool.view.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
