/*
 * Stand-in for Firebase's Kotlin entry point (firebase-common-ktx is not served here): the object the
 * ktx extensions hang on, nothing more.
 */
package com.google.firebase.ktx

object Firebase
