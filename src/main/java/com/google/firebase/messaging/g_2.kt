/*
 * onComplete builds a flow through nc.b_2.l0 from the view model's settings result and a new
 * SplashLaunchCoroutine for that view model, then collects it in viewModelScope. The task is
 * passed in but never inspected.
 */
package com.google.firebase.messaging

import androidx.lifecycle.viewModelScope
import app.profile.SplashLaunchCoroutine
import app.profile.SplashViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.launchIn

/**
 * The program's own completion listener that R8 placed in this package (kind 2, SplashSecurityCheck):
 * once the remote config's fetch ends, whatever its outcome, the start-up goes on as it does without
 * Play services, with the settings call and SplashLaunchCoroutine.
 */
class g_2(private val kind: Int, private val remoteConfig: FirebaseRemoteConfig, private val viewModel: SplashViewModel) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        // settings.invoke() runs before nc.b_2.l0 is called. launchIn starts collecting at once
        // and returns a Job that is not kept, so only the scope's cancellation, when the splash
        // view model is cleared, stops it.
        nc.b_2.l0(viewModel.settings.invoke(), SplashLaunchCoroutine(viewModel, null)).launchIn(viewModel.viewModelScope)
    }
}
