package com.gallazo;

enum AdState {
	NONE,
	DOING,
	SUCCESS
}
