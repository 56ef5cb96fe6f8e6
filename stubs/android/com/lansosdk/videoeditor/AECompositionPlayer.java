// Stand-in for the LanSong video SDK's composition player (com.lansosdk.videoeditor.AECompositionPlayer); the app
// only declares a field of this type.
package com.lansosdk.videoeditor;

public class AECompositionPlayer {
}
