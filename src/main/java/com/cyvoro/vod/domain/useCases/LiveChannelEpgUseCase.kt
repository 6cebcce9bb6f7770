/*
 * Fetches the live EPG for a query, drops channels whose enableLive is "no", and rewrites each
 * remaining channel's programme list so the day runs from 00:00 to 24:00, with filler events where
 * nothing is scheduled. The flow emits a LoadingResult, then a SuccessResult with the rewritten
 * list, or a FailureResult. modifiedEpgList mutates the models in place, using noProgramFoundEvent
 * for gaps and timeInFloat for each event's hour position.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.LiveEpgQuery
import com.cyvoro.vod.domain.models.LiveEpgModel
import com.cyvoro.vod.domain.models.LiveEventModel
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import app.util.safeApiCall

class LiveChannelEpgUseCase(private val repository: MangoRepository) {
    operator fun invoke(query: LiveEpgQuery) = flow {
        safeApiCall({
            emit(LoadingResult(null, null))
            val result =
                repository.fetchLiveEpg(query).filter { it.enableLive != "no" }
            // The models are changed in place and nothing is returned, so this call must run
            // before the emit below for the SuccessResult to carry the fillers and float times.
            modifiedEpgList(result, query)
            emit(SuccessResult(result, null))
        }, {
            emit(FailureResult(null, it))
        })
    }

    // Fills gaps between programmes with placeholder events and sets the float times and channel index.
    private fun modifiedEpgList(list: List<LiveEpgModel>, query: LiveEpgQuery) {
        // Any exception, such as a NumberFormatException from timeInFloat on a malformed time, is
        // swallowed here. Channels already handled keep their new lists, while the failing channel
        // and all later ones keep their original programList, because the assignment at the end of
        // each pass is never reached.
        try {
            list.forEachIndexed { index, item ->
                val noLiveEpgItem = mutableListOf<LiveEventModel>()
                if (item.programList.isNotEmpty()) {
                    item.programList.forEachIndexed { indexL, itemL ->
                        if (indexL == 0) {
                            // Example: a first programme starting at "06:00" gets a filler from
                            // 00:00 to 06:00 (floats 0 to 6) ahead of it, dated with the query's
                            // "day" value.
                            if (itemL.startTime != "00:00") {
                                noLiveEpgItem.add(
                                    noProgramFoundEvent(
                                        stateDate = "${query["day"]} 00:00:00",
                                        endDate = itemL.startTimeWithDate,
                                        stateTime = "00:00",
                                        endTime = itemL.startTime,
                                        chanelIndex = index
                                    )
                                )
                                itemL.startTimeInFloat = timeInFloat(itemL.startTime)
                                itemL.stopTimeInFloat = timeInFloat(itemL.stopTime)
                            } else {
                                itemL.startTimeInFloat = timeInFloat(itemL.startTime)
                                itemL.stopTimeInFloat = timeInFloat(itemL.stopTime)
                            }
                            itemL.channelIndex = index
                            noLiveEpgItem.add(itemL)
                        } else if (indexL == item.programList.size - 1) {
                            // The times are compared as exact strings, so any mismatch with the
                            // previous stop time inserts a filler from that stop to this start.
                            if (itemL.startTime != item.programList[indexL - 1].stopTime) {
                                noLiveEpgItem.add(
                                    noProgramFoundEvent(
                                        stateDate = item.programList[indexL - 1].stopTimeWithDate,
                                        endDate = itemL.startTimeWithDate,
                                        stateTime = item.programList[indexL - 1].stopTime,
                                        endTime = itemL.startTime,
                                        chanelIndex = index
                                    )
                                )
                            }
                            itemL.startTimeInFloat = timeInFloat(itemL.startTime)
                            itemL.stopTimeInFloat = timeInFloat(itemL.stopTime)
                            // A last programme that runs past midnight, for example 23:30 to
                            // 00:30, gives 23.5 > 0.5. Its stop float is clamped to 24, and no
                            // trailing filler is added.
                            if (itemL.startTimeInFloat > itemL.stopTimeInFloat) {
                                itemL.stopTimeInFloat = timeInFloat("24:00")
                                itemL.startTimeInFloat = timeInFloat(itemL.startTime)
                                itemL.channelIndex = index
                                noLiveEpgItem.add(itemL)
                            } else {
                                itemL.startTimeInFloat = timeInFloat(itemL.startTime)
                                itemL.stopTimeInFloat = timeInFloat(itemL.stopTime)
                                itemL.channelIndex = index
                                noLiveEpgItem.add(itemL)
                                // Otherwise the day is closed with a filler from this stop to
                                // "00:00", which noProgramFoundEvent turns into a stop float of
                                // 24. A stop at 22:00 gives a filler from 22 to 24.
                                noLiveEpgItem.add(
                                    noProgramFoundEvent(
                                        stateDate = itemL.stopTimeWithDate,
                                        endDate = "${query["day"]} 24:00:00",
                                        stateTime = itemL.stopTime,
                                        endTime = "00:00",
                                        chanelIndex = index
                                    )
                                )
                            }
                        } else if (itemL.startTime != item.programList[indexL - 1].stopTime) {
                            // For a middle programme, a 10:00 stop followed by a 10:30 start
                            // inserts a filler from 10 to 10.5 before it.
                            noLiveEpgItem.add(
                                noProgramFoundEvent(
                                    stateDate = item.programList[indexL - 1].stopTimeWithDate,
                                    endDate = itemL.startTimeWithDate,
                                    stateTime = item.programList[indexL - 1].stopTime,
                                    endTime = itemL.startTime,
                                    chanelIndex = index
                                )
                            )
                            itemL.startTimeInFloat = timeInFloat(itemL.startTime)
                            itemL.stopTimeInFloat = timeInFloat(itemL.stopTime)
                            itemL.channelIndex = index
                            noLiveEpgItem.add(itemL)
                        } else {
                            itemL.startTimeInFloat = timeInFloat(itemL.startTime)
                            itemL.stopTimeInFloat = timeInFloat(itemL.stopTime)
                            itemL.channelIndex = index
                            noLiveEpgItem.add(itemL)
                        }
                    }
                } else {
                    // A channel with no programmes gets a single filler for the whole day, with
                    // floats 0 to 24.
                    noLiveEpgItem.add(
                        noProgramFoundEvent(
                            stateDate = "${query["day"]} 00:00:00",
                            endDate = "${query["day"]} 24:00:00",
                            stateTime = "00:00",
                            endTime = "24:00",
                            chanelIndex = index
                        )
                    )
                }
                item.programList = noLiveEpgItem
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Apart from the fixed title, every text field is left empty. The start float is used as
     * given, so a start of "00:00" maps to 0.
     */
    private fun noProgramFoundEvent(
        stateDate: String,
        endDate: String,
        stateTime: String,
        endTime: String,
        chanelIndex: Int
    ): LiveEventModel {
        // An id of "-1" marks a filler event. An end time of "00:00" means midnight at the
        // end of the day, so its float is taken from "24:00".
        return LiveEventModel(
            id = "-1",
            title = "There is no programme information available.",
            description = "",
            thumbnail = "",
            startTimeWithDate = stateDate,
            stopTimeWithDate = endDate,
            startTime = stateTime,
            stopTime = endTime,
            geoCountries = "",
            geoStatus = "",
            digitalRights = "",
            reminderId = "",
            startTimeInFloat = timeInFloat(stateTime),
            stopTimeInFloat = timeInFloat(if (endTime == "00:00") "24:00" else endTime),
            channelIndex = chanelIndex
        )
    }

    // "HH:mm" as hours of the day: "20:30" gives 20.5 and "24:00" gives 24.
    private fun timeInFloat(time: String): Float =
        time.substringBefore(':').toFloat() + time.substringAfter(':').toFloat() / 60f
}
