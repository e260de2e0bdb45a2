package com.quaronia.finevideo.module.main.template.bean

/** The backend's list of photo-studio category tabs. */
class TemplatePhotoStudioTabResponse : ArrayList<PhotoStudioTabItem>()
