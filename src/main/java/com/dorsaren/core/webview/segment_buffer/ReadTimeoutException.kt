package com.dorsaren.core.webview.segment_buffer

import com.dorsaren.core.SegmentId
import java.io.IOException

/**
 * Ошибка выбрасывается, если сегмент не удалось получить за отведенное время.
 */
class ReadTimeoutException(segmentId: SegmentId, timeout: Long) :
    IOException("Failed get segment:$segmentId by timeout: $timeout")
