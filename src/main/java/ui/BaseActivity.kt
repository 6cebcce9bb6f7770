package ui

import androidx.activity.ComponentActivity

/** The TV app's activity base (the tree lacks it): a ComponentActivity, the lifecycle, view-model and saved-state owner that MainActivity's Compose content needs. */
open class BaseActivity : ComponentActivity()
