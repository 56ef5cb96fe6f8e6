/*
 * Picks the next pair of video URLs and stores it in videosCollection.currentVideos. The lead list
 * is nwmCollection when waterMarkStatusLiveData holds VIDEO_WITHOUT_WATER_MARK, and wmCollection
 * otherwise. A position is drawn from the lead list, and the entry at that same position in the
 * other list supplies the partner URL, so the two lists are treated as aligned by index. RANDOM
 * draws any position, while DONT_REPEAT draws only among lead entries still NOT_USED; both modes
 * mark the chosen entries USED.
 */
package app.com.brochill.ui.fragments.createvideo

suspend fun CreateVideoNewViewModel.applyVideoSelection(type: ChangeVideoType) {
    when(type){
        ChangeVideoType.RANDOM -> {
            when(waterMarkStatusLiveData.value){
                UserVideoType.VIDEO_WITHOUT_WATER_MARK -> {
                    // The position is drawn over the lead list only, and an empty list makes
                    // random() throw. The other list may be shorter, so it is reached through the
                    // lastIndex check and getOrNull. With 5 no-watermark and 3 watermarked videos,
                    // pos 4 marks nothing in wmCollection and leaves waterMark null.
                    val pos = (0 until videosCollection.nwmCollection.size ).random()
                    if(pos <= videosCollection.wmCollection.lastIndex) {
                        videosCollection.wmCollection[pos].status = VideoUsedStatus.USED
                    }
                    videosCollection.currentVideos = Videos(waterMark = videosCollection.wmCollection.getOrNull(pos)?.videoUrl,
                        noWaterMark = videosCollection.nwmCollection[pos].videoUrl)
                    videosCollection.nwmCollection[pos].status = VideoUsedStatus.USED
                }
                else -> {     // any other status, including none: the watermarked videos lead
                    // This mirrors the branch above with the roles swapped: wmCollection is
                    // indexed directly, and the no-watermark URL may come back null.
                    val pos = (0 until videosCollection.wmCollection.size).random()
                    if(pos <= videosCollection.nwmCollection.lastIndex) {
                        videosCollection.nwmCollection[pos].status = VideoUsedStatus.USED
                    }
                    videosCollection.currentVideos = Videos(waterMark = videosCollection.wmCollection[pos].videoUrl,
                        noWaterMark = videosCollection.nwmCollection.getOrNull(pos)?.videoUrl)
                    videosCollection.wmCollection[pos].status = VideoUsedStatus.USED
                }
            }
        }
        ChangeVideoType.DONT_REPEAT -> {
            when(waterMarkStatusLiveData.value){
                UserVideoType.VIDEO_WITHOUT_WATER_MARK -> {
                    // if all videos are used, need to reset
                    if(videosCollection.nwmCollection.none { it.status == VideoUsedStatus.NOT_USED }){
                        videosCollection.nwmCollection.forEach {
                            it.status = VideoUsedStatus.NOT_USED
                        }
                    }

                    // Picks among the unused entries, then maps that entry back to its position in
                    // the full list so the same index can address the partner list. The reset
                    // above leaves at least one candidate unless the list is empty. For example,
                    // with 3 entries all USED, all three return to NOT_USED and any of them can be
                    // drawn.
                    val pos = videosCollection.nwmCollection.indexOf(videosCollection.nwmCollection.filter {
                        it.status == VideoUsedStatus.NOT_USED
                    }.random())
                    // Only the lead list's status matters when choosing; the partner entry is
                    // marked USED whatever its previous state.
                    if(pos <= videosCollection.wmCollection.lastIndex) {
                        videosCollection.wmCollection[pos].status = VideoUsedStatus.USED
                    }
                    videosCollection.currentVideos = Videos(waterMark = videosCollection.wmCollection.getOrNull(pos)?.videoUrl,
                        noWaterMark = videosCollection.nwmCollection[pos].videoUrl)
                    videosCollection.nwmCollection[pos].status = VideoUsedStatus.USED
                }
                else -> {     // any other status, including none: the watermarked videos lead
                    // if all videos are used, need to reset
                    if(videosCollection.wmCollection.none { it.status == VideoUsedStatus.NOT_USED }){
                        videosCollection.wmCollection.forEach {
                            it.status = VideoUsedStatus.NOT_USED
                        }
                    }

                    val pos = videosCollection.wmCollection.indexOf(videosCollection.wmCollection.filter {
                        it.status == VideoUsedStatus.NOT_USED
                    }.random())
                    if(pos <= videosCollection.nwmCollection.lastIndex) {
                        videosCollection.nwmCollection[pos].status = VideoUsedStatus.USED
                    }
                    videosCollection.currentVideos = Videos(waterMark = videosCollection.wmCollection[pos].videoUrl,
                        noWaterMark = videosCollection.nwmCollection.getOrNull(pos)?.videoUrl)
                    videosCollection.wmCollection[pos].status = VideoUsedStatus.USED
                }
            }
        }
    }
    // This runs after currentVideos is set, whichever mode and branch ran.
    getRemoveWatermarkRemoteConfig()
}
