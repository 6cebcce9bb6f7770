/*
 * Codes run 0 to 5 in declaration order; renumbering them would misread rows already stored.
 */
package com.cyvoro.vod.domain.models

/**
 * States of one download row; [type] is the number stored (as text) in its downloadStatus column.
 */
enum class DownloadStatus(val type: Int) {
    IN_QUEUE(0),
    LOADING(1),
    DOWNLOADING(2),
    PAUSED(3),
    FINISHED(4),
    FAILED(5),
}
