package com.quaronia.finevideo.mvp.model.bean

/** Bus event: the pages of a making flow close. */
class EventBusClose
